/*
 * Wraps platform insets; unlike androidx, ignores the view argument.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for androidx.core WindowInsetsCompat: wraps the platform insets. */
public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public final WindowInsetsCompatImpl mImpl = new WindowInsetsCompatImpl();

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }
}
