package unnamed;

/** Stand-in for Compose's MinLinesConstrainer: the cached input; last is the last one made. */
public final class MinLinesConstrainer {
    public static MinLinesConstrainer last;
    public final LayoutDirection layoutDirection;
    public final TextStyle style;
    public final DensityImpl density;
    public final FontFamilyResolver fontFamilyResolver;

    public MinLinesConstrainer(LayoutDirection layoutDirection, TextStyle style, DensityImpl density, FontFamilyResolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.style = style;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
    }
}
