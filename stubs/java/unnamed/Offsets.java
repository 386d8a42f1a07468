package unnamed;

/** Stand-in for Compose's Offset.copy(y = ...): the packed offset with y replaced. */
public final class Offsets {
    public static long copyWithY(long offset, float y, int mask) {
        return offset & 0xffffffff00000000L | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}
