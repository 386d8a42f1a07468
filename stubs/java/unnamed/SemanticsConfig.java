package unnamed;

/** Stand-in for Compose's SemanticsConfiguration. */
public final class SemanticsConfig {
    public final PropertyMap properties = new PropertyMap();
}
