package unnamed;

import android.view.View;

/** Stand-in for Compose's PaddingElement: padding in dp around the view. */
public final class PaddingElement implements Modifier {
    public final float horizontal;
    public final float vertical;

    public PaddingElement(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void applyTo(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        // Truncates, unlike Compose, which rounds: 10.5 px gives 10.
        int h = (int) (horizontal * density);
        int v = (int) (vertical * density);
        view.setPadding(h, v, h, v);
    }
}
