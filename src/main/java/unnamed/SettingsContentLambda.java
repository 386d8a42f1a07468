package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The body of the online-sync settings section (tag 5): the account and this device, the devices,
 * the online copy when this database's passphrase cannot open it, and the kept copies.
 */
public final class SettingsContentLambda implements Function3 {
    public final SettingsState syncState;
    public final VaultViewModel viewModel;
    public final byte tag;

    public SettingsContentLambda(SettingsState syncState, VaultViewModel viewModel, byte tag) {
        this.syncState = syncState;
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer ui = (UiComposer) composer;
        Widgets.heading("Online sync", ui, 6);
        DatabaseSyncUiKt.LabeledValueRow("Account", syncState.accountName, ui, 0);
        DatabaseSyncUiKt.LabeledValueRow("This device", syncState.deviceName, ui, 0);
        DatabaseSyncUiKt.DeviceList(viewModel, ui, 0);
        ui.startReplaceGroup(syncState.remoteLocked ? 1 : 0);
        if (syncState.remoteLocked) {
            DatabaseSyncUiKt.UnlockPackageSection(viewModel, ui, 0);
        }
        ui.end(false);
        DatabaseSyncUiKt.KeptPackagesList(viewModel, ui, 0);
        return Unit.INSTANCE;
    }
}
