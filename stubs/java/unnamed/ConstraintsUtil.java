package unnamed;

/**
 * Stand-in for Compose's Constraints: minimum and maximum width and height packed 16 bits each
 * (min width lowest, max height highest), 0xffff meaning no bound.
 */
public final class ConstraintsUtil {
    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return part(minWidth) | part(maxWidth) << 16 | part(minHeight) << 32 | part(maxHeight) << 48;
    }

    /** Compose's invalid-size failure for a dimension too large to pack. */
    public static void invalidSize(int size) {
        throw new IllegalArgumentException("Can't represent a size of " + size + " in Constraints");
    }

    private static long part(int value) {
        return Math.min(value, 0xffff) & 0xffffL;
    }

    private static int unpack(long constraints, int shift) {
        int value = (int) (constraints >>> shift & 0xffff);
        return value == 0xffff ? Integer.MAX_VALUE : value;
    }

    public static int minWidth(long constraints) {
        return unpack(constraints, 0);
    }

    public static int maxWidth(long constraints) {
        return unpack(constraints, 16);
    }

    public static int minHeight(long constraints) {
        return unpack(constraints, 32);
    }

    public static int maxHeight(long constraints) {
        return unpack(constraints, 48);
    }

    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
