package unnamed;

/** Stand-in for Compose's FontScaleConverter (android.content.res.FontScaleConverter needs API 34). */
public interface FontScaleConverter {
    float convertSpToDp(float sp);
}
