package unnamed;

import android.view.View;

/** Pads the content by the system bars, so that nothing is drawn under them. */
public final class DecorViewHelper {
    public static void applyInsets(View decorView) {
        View content = decorView.findViewById(android.R.id.content);
        decorView.setOnApplyWindowInsetsListener((view, insets) -> {
            if (content != null) {
                content.setPadding(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            }
            return view.onApplyWindowInsets(insets);
        });
    }
}
