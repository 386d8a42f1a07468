package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Fixed content of DatabaseSyncUiKt's statics, by tag: 19-23 button labels ("Sign out",
 * "Replace", "Replace", "Unlock", "Delete"), 24 the body of the section shown without kept
 * copies. 16-18 belong to unused statics whose content is unknown: they draw nothing.
 */
public final class ContentLambda implements Function3 {
    static final String[] LABELS = {"Sign out", "Replace", "Replace", "Unlock", "Delete"};
    public final byte tag;

    public ContentLambda(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer ui = (UiComposer) composer;
        if (tag >= 19 && tag <= 23) {
            Texts.text(LABELS[tag - 19], null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ui, 0, 0, 0x3FFFE);
        } else if (tag == 24) {
            Widgets.bodyText("No online copies are kept on this device.", 0L, false, ui, 6, 6);
        }
        return Unit.INSTANCE;
    }
}
