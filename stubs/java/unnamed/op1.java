package unnamed;

/** Stand-in for Compose's TextRange helpers: ranges packed start in the high 32 bits. */
public final class op1 {
    public static final long b = 0L;

    public static boolean c(long range) {
        return (int) (range >> 32) == (int) range;
    }
}
