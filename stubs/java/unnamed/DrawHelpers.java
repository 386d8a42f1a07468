package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * Stand-in for Compose's DrawScope.drawRect and drawCircle on a BitmapCanvas. Offsets and sizes
 * are packed floats (x high, y low); the mask bits are topLeft 2, size 4, ..., blendMode 64. A
 * transparent rect with a given blend mode is the clearing call, so it clears.
 */
public final class DrawHelpers {
    static Canvas canvas(CanvasDrawScope scope) {
        return ((BitmapCanvas) scope.drawParams.canvas).canvas;
    }

    static Paint paint(long color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) (color >>> 32));
        return paint;
    }

    static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static void drawRect(CanvasDrawScope scope, long color, long topLeft, long size, int mask) {
        if (color == ColorValues.transparent && (mask & 64) == 0) {
            canvas(scope).drawColor(0, PorterDuff.Mode.CLEAR);
            return;
        }
        long origin = (mask & 2) != 0 ? 0L : topLeft;
        long extent = (mask & 4) != 0 ? scope.getSize() : size;
        canvas(scope).drawRect(x(origin), y(origin), x(origin) + x(extent), y(origin) + y(extent), paint(color));
    }

    public static void drawCircle(CanvasDrawScope scope, long color, float radius, long center, Object style, int mask) {
        canvas(scope).drawCircle(x(center), y(center), radius, paint(color));
    }
}
