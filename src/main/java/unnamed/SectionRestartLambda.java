/*
 * Restarts one of the sync settings composables. invoke casts the composer, sets the lowest bit of
 * the captured flags, and picks a DatabaseSyncUiKt function by tag. Each of those functions takes
 * the view model, the composer and the flags. ScreenRestartLambda reuses this class for tags 0 to
 * 2, and the second argument of invoke is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart blocks of the sync settings composables: each re-runs its function with
 * (composer, changed | 1). By tag: 0 DatabasePassphraseError, 1 SignOutWarningSection, 2
 * DeviceSettingsSection (made as ScreenRestartLambda), 22/27 PackageUnlockSection, 23 DeviceList,
 * 24/25 KeptPackagesList, 26/28 UnlockPackageSection, 29 SignOutButton.
 */
public class SectionRestartLambda implements Function2 {
    public final VaultViewModel viewModel;
    public final int changed;
    public final byte tag;

    public SectionRestartLambda(VaultViewModel viewModel, int changed, byte tag) {
        this.viewModel = viewModel;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        UiComposer ui = (UiComposer) composer;
        // The flags are worked out once, so every branch passes the same value; for example,
        // changed 4 becomes 5.
        int flags = changed | 1;
        // Every tag without its own case, not only 29, falls through to SignOutButton. A new tag
        // needs its own case before it is used.
        switch (tag) {
            case 0: DatabaseSyncUiKt.DatabasePassphraseError(viewModel, ui, flags); break;
            case 1: DatabaseSyncUiKt.SignOutWarningSection(viewModel, ui, flags); break;
            case 2: DatabaseSyncUiKt.DeviceSettingsSection(viewModel, ui, flags); break;
            case 22: case 27: DatabaseSyncUiKt.PackageUnlockSection(viewModel, ui, flags); break;
            case 23: DatabaseSyncUiKt.DeviceList(viewModel, ui, flags); break;
            case 24: case 25: DatabaseSyncUiKt.KeptPackagesList(viewModel, ui, flags); break;
            case 26: case 28: DatabaseSyncUiKt.UnlockPackageSection(viewModel, ui, flags); break;
            default: DatabaseSyncUiKt.SignOutButton(viewModel, ui, flags); break;
        }
        return Unit.INSTANCE;
    }
}
