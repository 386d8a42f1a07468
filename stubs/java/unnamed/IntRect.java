package unnamed;

/** Stand-in for Compose's IntRect (left, top, right, bottom). */
public final class IntRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
