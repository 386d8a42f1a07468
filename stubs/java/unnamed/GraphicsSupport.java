package unnamed;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's SideEffect and DisposableEffect (each effect runs when composed), the
 * selection handle's reference points, asAndroidBitmap, and Color(argb) packed as a long.
 */
public final class GraphicsSupport {
    public static final HandleAnchor topLeft = HandleAnchor.TopLeft;
    public static final HandleAnchor topRight = HandleAnchor.TopRight;

    public static void sideEffect(Function0 effect, UiComposer composer) {
        effect.invoke();
    }

    public static void disposableEffect(Object key, Function1 effect, UiComposer composer) {
        effect.invoke(key);
    }

    public static Bitmap asAndroidBitmap(CachedBitmap bitmap) {
        return bitmap.bitmap;
    }

    public static long color(long argb) {
        return argb << 32;
    }
}
