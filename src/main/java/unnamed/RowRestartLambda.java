/*
 * Re-runs DatabaseSyncUiKt.LabeledValueRow with the captured label and value when the composer
 * restarts that row. It passes changed with its lowest bit set. The tag is stored, but invoke
 * never reads it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of DatabaseSyncUiKt.LabeledValueRow (tag 1). */
public final class RowRestartLambda implements Function2 {
    public final String label;
    public final String value;
    public final int changed;
    public final byte tag;

    public RowRestartLambda(String label, String value, int changed, byte tag) {
        this.label = label;
        this.value = value;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        DatabaseSyncUiKt.LabeledValueRow(label, value, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
