package unnamed;

/** Stand-in for Compose's DensityWithConverter. */
public final class ScreenDensity extends Density {
    public final float density;
    public final float fontScale;
    public final FontScaleConverter converter;

    public ScreenDensity(float density, float fontScale, FontScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }
}
