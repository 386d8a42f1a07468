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
    public final BeginGetPasswordOption option;
    public final CharSequence entryGroupId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence typeDisplayName;
    public final PendingIntent pendingIntent;
    public final Icon icon;
    public final boolean isAutoSelectAllowedFromOption;

    public PasswordCredentialEntry(BeginGetPasswordOption option, CharSequence entryGroupId, CharSequence title, CharSequence subtitle, CharSequence typeDisplayName, PendingIntent pendingIntent, Icon icon, boolean isAutoSelectAllowedFromOption) {
        this.option = option;
        this.entryGroupId = entryGroupId;
        this.title = title;
        this.subtitle = subtitle;
        this.typeDisplayName = typeDisplayName;
        this.pendingIntent = pendingIntent;
        this.icon = icon;
        this.isAutoSelectAllowedFromOption = isAutoSelectAllowedFromOption;
    }

    /** Whether the entry shows the app's own icon. */
    public boolean isDefaultIcon() {
        Icon icon = this.icon;
        return icon != null && icon.getType() == Icon.TYPE_RESOURCE && icon.getResId() == R.drawable.ic_launcher_foreground;
    }
}
