package unnamed;

/** Stand-in for Compose's FontWeight.Bold. */
public final class FontWeights {
    public static final Object BOLD = android.graphics.Typeface.BOLD;
}
