package unnamed;

/** Stand-in for Compose's DensityImpl: density and font scale. */
public final class DensityImpl {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}
