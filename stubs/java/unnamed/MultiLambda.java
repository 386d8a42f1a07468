package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for an R8-merged group of Compose lambdas, picked by tag: 0 sets a layout node's measure
 * policy (a row lays out horizontally), 1 its locals, 5 its key hash, 6 its modifier (UiConstants
 * holds these four setters). Tags 2-4 and 7-12 are the blocks of DatabaseSyncUiKt's unused
 * composable statics, whose bodies are unknown: they draw nothing.
 */
public final class MultiLambda implements Function2 {
    public final byte tag;

    public MultiLambda(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object node, Object value) {
        if (tag == 0 && node instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) node;
            boolean row = value instanceof RowMeasurePolicy;
            layout.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            if (row && ((RowMeasurePolicy) value).alignment.center) {
                layout.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else if (tag == 6 && node instanceof View && value instanceof Modifier) {
            ((Modifier) value).applyTo((View) node);
        }
        return Unit.INSTANCE;
    }
}
