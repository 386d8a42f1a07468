package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for Compose's materializeModifier (the stand-in's modifiers need no materializing),
 * ImageBitmap(width, height, config) (config 1 = Alpha8) and Modifier.drawWithCache (the stand-in
 * draws no custom content, so the chain is unchanged).
 */
public final class ComposeHelpers {
    public static Modifier materializeModifier(UiComposer composer, Modifier modifier) {
        return modifier;
    }

    public static CachedBitmap createBitmap(int width, int height, int config) {
        return new CachedBitmap(Bitmap.createBitmap(width, height, config == 1 ? Bitmap.Config.ALPHA_8 : Bitmap.Config.ARGB_8888));
    }

    public static Modifier withClickAction(Modifier modifier, IconDrawLambda onBuildDrawCache) {
        return modifier;
    }
}
