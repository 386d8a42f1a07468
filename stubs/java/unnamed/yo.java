package unnamed;

/** Stand-in for Compose's Key(keyCode): the key code in the high 32 bits. */
public final class yo {
    public static long e(int keyCode) {
        return (long) keyCode << 32;
    }
}
