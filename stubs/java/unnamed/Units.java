package unnamed;

/** Stand-in for Compose's sp: a packed TextUnit (the type in the high bits, the float value in the low 32). */
public final class Units {
    public static long sp(int value) {
        return 0x100000000L | Float.floatToRawIntBits(value) & 0xffffffffL;
    }
}
