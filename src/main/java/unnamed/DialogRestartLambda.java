/*
 * Captures the arguments of one ActionDialogContent call so the composer can replay it. Invoking
 * the lambda repeats that call on the given composer with the same title, mode, texts and click
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The restart block of DatabaseSyncUiKt.ActionDialogContent (tags 0 and 1). */
public final class DialogRestartLambda implements Function2 {
    public final String title;
    public final DialogMode mode;
    public final String summary;
    public final String detail;
    public final Function0 onClick;
    public final int changed;
    public final byte tag;

    public DialogRestartLambda(String title, DialogMode mode, String summary, String detail, Function0 onClick, int changed, byte tag) {
        this.title = title;
        this.mode = mode;
        this.summary = summary;
        this.detail = detail;
        this.onClick = onClick;
        this.changed = changed;
        this.tag = tag;
    }

    /**
     * The second argument and the tag are ignored.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        // The lowest bit of the stored flags is forced on for the replay; for example, changed 6
        // is passed as 7.
        DatabaseSyncUiKt.ActionDialogContent(title, mode, summary, detail, onClick, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
