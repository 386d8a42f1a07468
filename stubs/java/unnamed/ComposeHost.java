package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for androidx.activity.compose.setContent: the activity shows a vertical layout in a
 * scroll view, and the content is composed into it by a UiComposer. A pass runs now, after each
 * callback a view fires, and every TICK_MILLIS while the activity is started, so state the screens
 * read (view-model flows) shows up.
 */
public final class ComposeHost {
    public static final long TICK_MILLIS = 150;

    public static void setContent(Activity activity, Function2 content) {
        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        scroll.addView(root);
        activity.setContentView(scroll);
        UiComposer composer = new UiComposer(root, content);
        root.setTag(composer);
        composer.pass();
        new Ticker(activity, composer).start();
    }

    /** Re-runs the passes while the activity is started. */
    static final class Ticker implements Runnable, Application.ActivityLifecycleCallbacks {
        final Activity activity;
        final UiComposer composer;
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        boolean started = true;

        Ticker(Activity activity, UiComposer composer) {
            this.activity = activity;
            this.composer = composer;
        }

        void start() {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            handler.postDelayed(this, TICK_MILLIS);
        }

        @Override
        public void run() {
            if (started) {
                composer.pass();
                handler.postDelayed(this, TICK_MILLIS);
            }
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a == activity && !started) {
                started = true;
                handler.post(this);
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a == activity) {
                started = false;
                handler.removeCallbacks(this);
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                onActivityStopped(a);
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }
    }
}
