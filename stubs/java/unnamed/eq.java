package unnamed;

/** Stand-in for Compose's Constraints factory; the packing is ConstraintsUtil's. */
public final class eq {
    public static void l(int size) {
        throw new IllegalArgumentException("Can't represent a size of " + size + " in Constraints");
    }

    public static long a(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsUtil.pack(minWidth, maxWidth, minHeight, maxHeight);
    }
}
