package unnamed;

/** Stand-in for Compose's NodeCoordinator: placed at an offset inside its parent. */
public class NodeCoordinator implements LayoutCoordinates {
    /** The coordinator this one wraps, or null. */
    public NodeCoordinator wrapped;
    public NodeCoordinator parent;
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
    public long windowToLocal(long windowPosition) {
        return move(windowPosition, -rootX(), -rootY());
    }

    @Override
    public long localToWindow(long localPosition) {
        return move(localPosition, rootX(), rootY());
    }

    @Override
    public long localToRoot(long localPosition) {
        // Same as the window position in this stub, unlike Compose, which offsets by the root
        // view's position in the window.
        return localToWindow(localPosition);
    }

    /**
     * Ignores clip, which Compose uses to clip the box to ancestor bounds.
     */
    @Override
    public FloatRect localBoundingBoxOf(LayoutCoordinates child, boolean clip) {
        long topLeft = windowToLocal(child.localToWindow(0L));
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        return new FloatRect(left, top, left + (int) (child.getSize() >> 32), top + (int) child.getSize());
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public LayoutCoordinates getParentLayoutCoordinates() {
        return parent;
    }

    /** Marks the layer for redrawing. */
    public void invalidateLayer() {
    }
}
