package unnamed;

import android.graphics.Canvas;

/** Stand-in for Compose's AndroidCanvas: a Compose canvas over an Android one. */
public final class BitmapCanvas implements DrawCanvas {
    public Canvas canvas;

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }
}
