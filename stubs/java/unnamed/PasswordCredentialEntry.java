package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import com.zaltalix_mobile.R;

/**
 * Stand-in for androidx.credentials PasswordCredentialEntry: its option, entry group id, title
 * (the username), subtitle, type display name, pending intent, icon and whether the option allows
 * auto-selection.
 */
public final class PasswordCredentialEntry {
    public final BeginGetPasswordOption a;
    public final CharSequence b;
    public final CharSequence c;
    public final CharSequence d;
    public final CharSequence e;
    public final PendingIntent f;
    public final Icon g;
    public final boolean h;

    public PasswordCredentialEntry(BeginGetPasswordOption a, CharSequence b, CharSequence c, CharSequence d, CharSequence e, PendingIntent f, Icon g, boolean h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /** Whether the entry shows the app's own icon. */
    public boolean isDefaultIcon() {
        Icon icon = g;
        return icon != null && icon.getType() == Icon.TYPE_RESOURCE && icon.getResId() == R.drawable.ic_launcher_foreground;
    }
}
