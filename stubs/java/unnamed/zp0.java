package unnamed;

/** Stand-in for Compose's MinLinesConstrainer: the cached input; h is the last one made. */
public final class zp0 {
    public static zp0 h;
    public final mg0 a;
    public final wp1 b;
    public final ov c;
    public final t40 d;

    public zp0(mg0 layoutDirection, wp1 style, ov density, t40 fontResolver) {
        this.a = layoutDirection;
        this.b = style;
        this.c = density;
        this.d = fontResolver;
    }
}
