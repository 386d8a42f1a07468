package unnamed;

/** Stand-in for Compose's Color.Transparent and Color.Unspecified. */
public final class ColorValues {
    public static final long transparent = 0L;
    public static final long UNSPECIFIED = 0x10L;
}
