package unnamed;

/** Stand-in for Compose's Rect (left, top, right, bottom). */
public final class c61 {
    public static final c61 e = new c61(0.0f, 0.0f, 0.0f, 0.0f);
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public c61(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    /** The top-left corner, packed. */
    public long d() {
        return (long) Float.floatToRawIntBits(a) << 32 | Float.floatToRawIntBits(b) & 0xffffffffL;
    }

    /** Moved by the packed offset. */
    public c61 i(long offset) {
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) offset);
        return new c61(a + dx, b + dy, c + dx, d + dy);
    }
}
