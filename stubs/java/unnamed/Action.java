package unnamed;

import android.app.PendingIntent;

/** Stand-in for androidx.credentials Action ("Search ZaltaLix"): its pending intent and subtitle. */
public final class Action {
    public final PendingIntent pendingIntent;
    public final CharSequence subtitle;

    public Action(PendingIntent pendingIntent, CharSequence subtitle) {
        this.pendingIntent = pendingIntent;
        this.subtitle = subtitle;
    }
}
