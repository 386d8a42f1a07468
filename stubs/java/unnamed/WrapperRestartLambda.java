/*
 * Re-runs ClickableRowWrapper with stored arguments and changed | 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of DatabaseSyncUiKt.ClickableRowWrapper (tag 19). */
public final class WrapperRestartLambda implements Function2 {
    public final byte tag;
    public final int changed;
    public final Modifier modifier;
    public final Function2 content;

    public WrapperRestartLambda(byte tag, int changed, Modifier modifier, Function2 content) {
        this.tag = tag;
        this.changed = changed;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        DatabaseSyncUiKt.ClickableRowWrapper(modifier, content, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
