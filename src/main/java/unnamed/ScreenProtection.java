package unnamed;

import android.app.Activity;
import android.os.Build;

/** Keeps the vault's screens out of the recent-apps screenshots. */
public final class ScreenProtection {
    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) activity.setRecentsScreenshotEnabled(false);
    }
}
