package unnamed;

/** Stand-in for Compose's DensityImpl: density (e) and font scale. */
public final class ov {
    public final float e;
    public final float fontScale;

    public ov(float density, float fontScale) {
        this.e = density;
        this.fontScale = fontScale;
    }
}
