package unnamed;

/** Stand-in for Compose's TextRange(start, end), packed start in the high 32 bits. */
public final class zh1 {
    public static long a(int start, int end) {
        return (long) start << 32 | end & 0xffffffffL;
    }
}
