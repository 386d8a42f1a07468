package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart blocks of three DatabaseSyncUiKt composables, by tag: 0 ToggleSection, 3 ScreenContainer, 11 AnimatedItemRow. */
public final class ContentRestartLambda implements Function2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int changed;
    public final byte tag;

    public ContentRestartLambda(Object a, Object b, Object c, int changed, byte tag) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        UiComposer ui = (UiComposer) composer;
        if (tag == 0) {
            DatabaseSyncUiKt.ToggleSection((OffsetProvider) a, (HandleAnchor) b, (ComposableLambda) c, ui, changed | 1);
        } else if (tag == 3) {
            DatabaseSyncUiKt.ScreenContainer((Modifier) a, (LocalProvider) b, (ComposableLambda) c, ui, changed | 1);
        } else {
            DatabaseSyncUiKt.AnimatedItemRow((ItemHost) a, (Modifier) b, (Function2) c, ui, changed | 1);
        }
        return Unit.INSTANCE;
    }
}
