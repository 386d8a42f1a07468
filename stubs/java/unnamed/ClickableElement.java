package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's ClickableElement: a click on the view runs the callback. */
public final class ClickableElement implements Modifier {
    public final boolean enabled;
    public final Function0 onClick;

    public ClickableElement(boolean enabled, Function0 onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public void applyTo(View view) {
        view.setEnabled(enabled);
        view.setOnClickListener(v -> UiComposer.of(v).fire(onClick));
    }
}
