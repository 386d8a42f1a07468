package unnamed;

/** Stand-in for Compose's Offset.copy(y = ...): the packed offset with y replaced. */
public final class av0 {
    public static long a(long offset, float y, int mask) {
        return offset & 0xffffffff00000000L | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}
