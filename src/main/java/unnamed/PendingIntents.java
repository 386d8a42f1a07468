package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** A PendingIntent that starts the given activity intent (request code 0). */
public final class PendingIntents {
    public static PendingIntent create(Context context, Intent intent, int flags) {
        return PendingIntent.getActivity(context, 0, intent, flags);
    }
}
