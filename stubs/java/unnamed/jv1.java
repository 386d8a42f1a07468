package unnamed;

/** Stand-in for Compose's ViewConfiguration: the touch slop in pixels. */
public final class jv1 {
    public float touchSlop;

    public float f() {
        return touchSlop;
    }
}
