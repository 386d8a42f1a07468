package unnamed;

/** Stand-in for Compose's IntRect (left, top, right, bottom). */
public final class hd0 {
    public int a;
    public int b;
    public int c;
    public int d;
}
