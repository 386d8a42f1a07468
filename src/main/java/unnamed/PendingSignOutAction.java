package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Sign out now" of a pending sign-out (tag 2): opens the password form for that device. */
public final class PendingSignOutAction implements Function0 {
    public final VaultViewModel viewModel;
    public final String deviceId;
    public final byte tag;

    public PendingSignOutAction(VaultViewModel viewModel, String deviceId, byte tag) {
        this.viewModel = viewModel;
        this.deviceId = deviceId;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        viewModel.startSignOut(deviceId);
        return Unit.INSTANCE;
    }
}
