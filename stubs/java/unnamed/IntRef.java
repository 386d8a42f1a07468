package unnamed;

/** Stand-in for Compose's IntRef. */
public final class IntRef {
    public int element;
}
