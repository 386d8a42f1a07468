package unnamed;

import android.view.View;

/** Stand-in for Compose's Modifier: a chain of elements, some of which act on the view they end on. */
public interface Modifier {
    default Modifier then(Modifier other) {
        return other == null || other == EmptyModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }

    /** What the element does to a view; most elements do nothing in the stand-in. */
    default void applyTo(View view) {
    }
}
