package unnamed;

/** Stand-in for Compose's IntSize equality. */
public final class SizeUtil {
    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
