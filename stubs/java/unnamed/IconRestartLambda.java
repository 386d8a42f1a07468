package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The restart block of DatabaseSyncUiKt.IconButtonWithState. */
public final class IconRestartLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 visible;
    public final boolean isLeft;
    public final int changed;

    public IconRestartLambda(Modifier modifier, Function0 visible, boolean isLeft, int changed) {
        this.modifier = modifier;
        this.visible = visible;
        this.isLeft = isLeft;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        DatabaseSyncUiKt.IconButtonWithState(modifier, visible, isLeft, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
