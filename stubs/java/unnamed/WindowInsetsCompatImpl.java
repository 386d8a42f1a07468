package unnamed;

import android.view.View;

/** Stand-in for androidx.core WindowInsetsCompat.Impl: the root insets and root view the insets belong to. */
public final class WindowInsetsCompatImpl {
    public WindowInsetsCompat rootInsets;
    public View rootView;

    public void attach(WindowInsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    public void bindRoot(View rootView) {
        this.rootView = rootView;
    }

    public void applyTo(View rootView) {
        this.rootView = rootView;
    }

    public void finish() {
    }
}
