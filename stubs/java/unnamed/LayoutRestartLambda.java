package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stand-in for the restart blocks of LayoutUtilsKt's composables: tag 4 re-runs ButtonGroup, tag 3 CredentialIcon. */
public final class LayoutRestartLambda implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda content;
    public final int changed;
    public final byte tag;

    public LayoutRestartLambda(Modifier modifier, ComposableLambda content, int changed, byte tag) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        if (tag == 4) {
            LayoutUtilsKt.ButtonGroup(modifier, content, (UiComposer) composer, changed | 1);
        } else {
            LayoutUtilsKt.CredentialIcon(modifier, content, (UiComposer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}
