/*
 * Click handler for a device found on the local network: invoking it passes the device to the view
 * model's selectJoinListener.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A click on a found device (tag 17): join through it. */
public final class DeviceSelectAction implements Function0 {
    public final VaultViewModel viewModel;
    public final LanSyncDevice device;
    /**
     * Stored but not read: invoke acts the same for any tag.
     */
    public final byte tag;

    public DeviceSelectAction(VaultViewModel viewModel, LanSyncDevice device, byte tag) {
        this.viewModel = viewModel;
        this.device = device;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        viewModel.selectJoinListener(device);
        return Unit.INSTANCE;
    }
}
