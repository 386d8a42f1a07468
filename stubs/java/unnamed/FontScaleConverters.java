package unnamed;

/** Stand-in for Compose's FontScaleConverterFactory: the stand-in has no non-linear tables, so none is found. */
public final class FontScaleConverters {
    public static FontScaleConverter forScale(float fontScale) {
        return null;
    }
}
