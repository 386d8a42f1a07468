package unnamed;

import android.graphics.Bitmap;

/** Stand-in for Compose's AndroidImageBitmap. */
public final class CachedBitmap {
    public final Bitmap bitmap;

    public CachedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
