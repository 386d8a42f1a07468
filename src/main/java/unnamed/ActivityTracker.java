/*
 * Tracks whether any of the app's activities is started by counting lifecycle callbacks. When the
 * count drops to zero, the app is treated as having left the foreground. If the lock setting is
 * on, a lock deadline is set one second out and LockService is started. Only the start and stop
 * callbacks do any work.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zaltalix.android.app.LockService;

/** Counts started activities; when the last one stops, schedules the lock and starts LockService. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /** Returns the AppSettings (ComponentFactory tag 6); invoked only when needed. */
    public final ComponentFactory dependency;
    /**
     * Number of activities between onStart and onStop; never negative.
     */
    public int startedCount;

    public ActivityTracker(ComponentFactory dependency) {
        this.dependency = dependency;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop with no counted start leaves the count at zero instead of letting it go negative.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount != 0) {
            return;
        }
        // The app left the foreground.
        AppSettings settings = (AppSettings) dependency.invoke();
        if (settings.lockEnabled) {
            // 1000 ms puts the deadline one second after now on the elapsedRealtime clock, and
            // scheduleLock persists it.
            settings.scheduleLock(1000L);
            activity.startForegroundService(new Intent(activity, LockService.class));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
