package unnamed;

/** Stand-in for Compose's Key(keyCode): the key code in the high 32 bits. */
public final class KeyCodes {
    public static long key(int keyCode) {
        return (long) keyCode << 32;
    }
}
