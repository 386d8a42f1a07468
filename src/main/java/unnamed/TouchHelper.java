package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MotionEvent;

/** Keeps taps that another app's window covered from reaching the vault's screens. */
public final class TouchHelper {
    /** True when the event went through an overlay (obscured, even partially) and is dropped. */
    public static boolean dispatchTouch(Activity activity, MotionEvent event) {
        return (event.getFlags() & (MotionEvent.FLAG_WINDOW_IS_OBSCURED | MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) != 0;
    }

    /** Hides other apps' overlay windows while this one is shown, where the platform grants it. */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= 31 && activity.checkSelfPermission(Manifest.permission.HIDE_OVERLAY_WINDOWS) == PackageManager.PERMISSION_GRANTED) {
            activity.getWindow().setHideOverlayWindows(true);
        }
    }
}
