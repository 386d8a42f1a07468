package unnamed;

/** Stand-in for Compose's CanvasDrawScope.DrawParams. */
public final class DrawParams {
    /**
     * Fields start null here, while Compose starts them with defaults, including an empty canvas
     * and zero size.
     */
    public Density density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    public long size;
}
