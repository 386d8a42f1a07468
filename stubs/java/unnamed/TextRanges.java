package unnamed;

/** Stand-in for Compose's TextRange and its helpers: ranges packed start in the high 32 bits. */
public final class TextRanges {
    public static final long ZERO = 0L;

    public static long of(int start, int end) {
        return (long) start << 32 | end & 0xffffffffL;
    }

    public static boolean isCollapsed(long range) {
        return (int) (range >> 32) == (int) range;
    }
}
