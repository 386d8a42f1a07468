package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The buttons of an online device row, by tag: 0 "Sign out" (opens the password form), 1 "Lost..." (the lost-device flow). */
public final class DeviceAction implements Function0 {
    public final VaultViewModel viewModel;
    public final DeviceEntry device;
    public final byte tag;

    public DeviceAction(VaultViewModel viewModel, DeviceEntry device, byte tag) {
        this.viewModel = viewModel;
        this.device = device;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        if (tag == 0) {
            viewModel.startSignOut(device.id);
        } else {
            viewModel.startLostDeviceFlow(device.name, "", viewModel.settingsState().accountName);
        }
        return Unit.INSTANCE;
    }
}
