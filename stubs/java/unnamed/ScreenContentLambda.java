package unnamed;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The body of DatabaseSyncUiKt.ScreenContainer: a box with the modifier around the content (the menu state is only kept). */
public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final MutableValue holderState;
    public final ComposableLambda content;
    public final ContentHolder holder;

    public ScreenContentLambda(Modifier modifier, MutableValue holderState, ComposableLambda content, ContentHolder holder) {
        this.modifier = modifier;
        this.holderState = holderState;
        this.content = content;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposer ui = (UiComposer) composer;
        modifier.applyTo(ui.openLayout(LinearLayout.VERTICAL));
        content.invoke(ui, 6);
        ui.close();
        return Unit.INSTANCE;
    }
}
