package unnamed;

/** Stand-in for Compose's CanvasDrawScope. */
public final class CanvasDrawScope {
    public final DrawParams drawParams = new DrawParams();

    public long getSize() {
        return drawParams.size;
    }
}
