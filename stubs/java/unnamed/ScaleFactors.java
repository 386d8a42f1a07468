package unnamed;

/** Stand-in for Compose's ScaleFactor. */
public final class ScaleFactors {
    /**
     * Two fields; Compose's ScaleFactor packs both floats into one long.
     */
    public final float scaleX;
    public final float scaleY;

    public ScaleFactors(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
