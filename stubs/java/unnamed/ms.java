package unnamed;

import android.graphics.drawable.Icon;

import com.zaltalix_mobile.R;

/** Stand-in for androidx.credentials PasswordCredentialEntry's isDefaultIcon: the entry shows the app's own icon. */
public final class ms {
    public static boolean l(rz0 entry) {
        Icon icon = entry.g;
        return icon != null && icon.getType() == Icon.TYPE_RESOURCE && icon.getResId() == R.drawable.ic_launcher_foreground;
    }
}
