package unnamed;

import android.app.PendingIntent;

/** Stand-in for androidx.credentials Action ("Search ZaltaLix"): its pending intent and subtitle. */
public final class Action {
    public final PendingIntent a;
    public final CharSequence b;

    public Action(PendingIntent a, CharSequence b) {
        this.a = a;
        this.b = b;
    }
}
