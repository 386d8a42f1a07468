/*
 * Draws the sign-out warning. It counts the pending devices in the view model's settings state and
 * shows error-colored text only when that count is above zero.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The body of SignOutWarningSection (tag 2): while devices wait to be signed out, what that means for them. */
public final class WarningContentLambda implements Function3 {
    public final VaultViewModel viewModel;
    public final byte tag;

    public WarningContentLambda(VaultViewModel viewModel, byte tag) {
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer ui = (UiComposer) composer;
        int pending = viewModel.settingsState().devices.size();
        // The group key flips with whether text shows, so the composer replaces the group when the
        // warning appears or goes.
        ui.startReplaceGroup(pending > 0 ? 1 : 0);
        if (pending > 0) {
            // A count of 1 reads "1 device is …", and 3 reads "3 devices are …".
            Widgets.bodyText((pending == 1 ? "1 device is" : pending + " devices are")
                    + " being signed out: they stop syncing, and their copy of the database stays on them.", Palette.errorColor, false, ui, 0, 4);
        }
        ui.end(false);
        return Unit.INSTANCE;
    }
}
