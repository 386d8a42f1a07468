/*
 * Runs once with the list scope and registers, for each item, a row builder keyed by the copy's
 * id. Each builder draws the date line and a passphrase button that runs KeptCopyAction with tag
 * 1.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The lazy list of PackageUnlockSection (tag 18): one row per kept online copy, with the button that opens its passphrase form. */
public final class ListContentLambda implements Function1 {
    public final List items;
    public final VaultViewModel viewModel;
    public final byte tag;

    public ListContentLambda(List items, VaultViewModel viewModel, byte tag) {
        this.items = items;
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope) {
        for (Object item : items) {
            // Every element must be a KeptCopy; any other type fails the cast.
            KeptCopy copy = (KeptCopy) item;
            ((LazyItems) scope).item(copy.id, (Function3) (itemScope, composer, changed) -> {
                UiComposer ui = (UiComposer) composer;
                Widgets.bodyText("Online copy replaced on " + DateFormats.formatAdded(copy.replacedAt), 0L, false, ui, 0, 6);
                Widgets.textButton("Enter its passphrase", new KeptCopyAction(viewModel, copy, (byte) 1), ui, 6);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
