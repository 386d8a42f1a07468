/*
 * Converts a view's root window insets to WindowInsetsCompat and primes its implementation against
 * the root view before returning it.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsets {
    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        // getRootWindowInsets gives null while the view is not attached, and that null is returned
        // as is.
        if (insets == null) return null;

        WindowInsetsCompat w = WindowInsetsCompat.toWindowInsetsCompat(insets, null);

        WindowInsetsCompatImpl impl = w.mImpl;

        impl.attach(w);
        View rootView = view.getRootView();
        impl.bindRoot(rootView);
        impl.applyTo(rootView);
        impl.finish();

        return w;
    }
}
