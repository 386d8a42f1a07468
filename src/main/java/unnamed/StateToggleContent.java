package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The passphrase field's trailing button (tag 4): shows or hides the passphrase by flipping the state. */
public final class StateToggleContent implements Function2 {
    public final ObservableState visible;
    public final byte tag;

    public StateToggleContent(ObservableState visible, byte tag) {
        this.visible = visible;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        boolean shown = (Boolean) visible.getValue();
        Widgets.textButton(shown ? "Hide" : "Show", () -> {
            visible.setValue(!shown);
            return Unit.INSTANCE;
        }, (UiComposer) composer, 6);
        return Unit.INSTANCE;
    }
}
