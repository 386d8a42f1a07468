package unnamed;

import android.app.PendingIntent;

/** Stand-in for androidx.credentials AuthenticationAction ("Unlock ZaltaLix"): its pending intent. */
public final class gd {
    public final PendingIntent a;

    public gd(PendingIntent a) {
        this.a = a;
    }
}
