package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Submitted logins kept in memory for ten minutes, each under a one-time key that AutofillActivity claims. */
public final class PendingSaves {
    public static final long LIFETIME_MILLIS = 600_000L;
    public static final Map<String, PendingSave> entries = new ConcurrentHashMap<>();
    public static final Lazy<Handler> handlerLazy = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public static final Runnable purgeRunnable = PendingSaves::purgeExpired;

    /** Drops the logins older than ten minutes. */
    public static void purgeExpired() {
        long now = ((Number) TimeSource.clock.now()).longValue();
        for (Iterator<PendingSave> it = entries.values().iterator(); it.hasNext(); ) {
            if (now - it.next().createdMillis > LIFETIME_MILLIS) it.remove();
        }
    }
}
