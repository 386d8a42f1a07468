package unnamed;

/** Stand-in for Compose's TextLayoutResult: left-to-right text only. */
public final class fp1 {
    public fr0 b;

    public int g(int line) {
        return b.lineStarts[line];
    }

    /** The paragraph direction at the offset. */
    public Object a(int offset) {
        return mg0.Ltr;
    }

    /** The bidi run direction at the offset. */
    public Object h(int offset) {
        return mg0.Ltr;
    }
}
