package unnamed;

import android.app.PendingIntent;

/** Stand-in for androidx.credentials AuthenticationAction ("Unlock ZaltaLix"): its pending intent. */
public final class AuthenticationAction {
    public final PendingIntent pendingIntent;

    public AuthenticationAction(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
