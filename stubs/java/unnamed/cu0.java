package unnamed;

/** Stand-in for Compose's NodeCoordinator: placed at an offset inside its parent. */
public class cu0 implements lg0 {
    /** The coordinator this one wraps, or null. */
    public cu0 A;
    public cu0 parent;
    public float x;
    public float y;
    public long size;

    private static long move(long position, float dx, float dy) {
        return (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (position >> 32)) + dx) << 32
                | Float.floatToRawIntBits(Float.intBitsToFloat((int) position) + dy) & 0xffffffffL;
    }

    private float rootX() {
        return parent == null ? x : x + parent.rootX();
    }

    private float rootY() {
        return parent == null ? y : y + parent.rootY();
    }

    @Override
    public long u(long windowPosition) {
        return move(windowPosition, -rootX(), -rootY());
    }

    @Override
    public long h(long localPosition) {
        return move(localPosition, rootX(), rootY());
    }

    @Override
    public long j(long localPosition) {
        return h(localPosition);
    }

    @Override
    public c61 K(lg0 child, boolean clip) {
        long topLeft = u(child.h(0L));
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        return new c61(left, top, left + (int) (child.N() >> 32), top + (int) child.N());
    }

    @Override
    public long N() {
        return size;
    }

    @Override
    public lg0 l() {
        return parent;
    }

    /** Marks the layer for redrawing. */
    public void e1() {
    }
}
