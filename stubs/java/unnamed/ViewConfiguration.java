package unnamed;

/** Stand-in for Compose's ViewConfiguration: the touch slop in pixels. */
public final class ViewConfiguration {
    public float touchSlop;

    public float getTouchSlop() {
        return touchSlop;
    }
}
