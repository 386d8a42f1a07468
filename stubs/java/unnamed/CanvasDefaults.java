package unnamed;

import android.graphics.Canvas;

/** Stand-in for Compose's EmptyCanvas. */
public final class CanvasDefaults {
    public static final Canvas emptyCanvas = new Canvas();
}
