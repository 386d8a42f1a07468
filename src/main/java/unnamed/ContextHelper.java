/*
 * Static lookups of the Application and PackageManager behind any context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/** The application and package manager behind a context. */
public final class ContextHelper {
    /**
     * The cast fails with ClassCastException if the application context is not an Application.
     */
    public static Application getComponents(Context context) {
        return (Application) context.getApplicationContext();
    }

    public static PackageManager packageManager(Context context) {
        return context.getPackageManager();
    }
}
