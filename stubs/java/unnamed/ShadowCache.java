package unnamed;

/** Stand-in for the cache of Compose's selection-handle image: the bitmap, its canvas and draw scope. */
public final class ShadowCache {
    public static CachedBitmap bitmap;
    public static BitmapCanvas canvas;
    public static CanvasDrawScope drawScope;
}
