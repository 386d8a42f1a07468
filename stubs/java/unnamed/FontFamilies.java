package unnamed;

/** Stand-in for Compose's FontFamily.Monospace. */
public final class FontFamilies {
    public static final Object MONOSPACE = android.graphics.Typeface.MONOSPACE;
}
