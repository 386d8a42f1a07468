package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart blocks of three DatabaseSyncUiKt composables, by tag: 0 ToggleSection, 3 ScreenContainer, 11 AnimatedItemRow. */
public final class ContentRestartLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object content;
    public final int changed;
    public final byte tag;

    public ContentRestartLambda(Object first, Object second, Object content, int changed, byte tag) {
        this.first = first;
        this.second = second;
        this.content = content;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        UiComposer ui = (UiComposer) composer;
        if (tag == 0) {
            DatabaseSyncUiKt.ToggleSection((OffsetProvider) first, (HandleAnchor) second, (ComposableLambda) content, ui, changed | 1);
        } else if (tag == 3) {
            DatabaseSyncUiKt.ScreenContainer((Modifier) first, (LocalProvider) second, (ComposableLambda) content, ui, changed | 1);
        } else {
            DatabaseSyncUiKt.AnimatedItemRow((ItemHost) first, (Modifier) second, (Function2) content, ui, changed | 1);
        }
        return Unit.INSTANCE;
    }
}
