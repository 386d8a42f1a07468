package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The local-network sync buttons, by tag: 3 "Look for devices", 4 "The keys match", 5 "They do
 * not match", 6 "Done" (joined), 7 "Try again", 8 "Start onboarding mode", 9 "Dismiss" (too many
 * attempts), 10 "End onboarding mode".
 */
public final class VaultAction implements Function0 {
    public final VaultViewModel viewModel;
    public final byte tag;

    public VaultAction(VaultViewModel viewModel, byte tag) {
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        VaultViewModel vm = viewModel;
        switch (tag) {
            case 3: vm.startJoinSearch(); break;
            case 4: vm.confirmPeerKey(); break;
            case 5: vm.rejectPeerKey(); break;
            case 6: vm.finishJoin(); break;
            case 7: vm.retryJoin(); break;
            case 8: vm.startOnboarding(); break;
            case 9: vm.dismissOnboardingAbuse(); break;
            default: vm.endOnboarding(); break;
        }
        return Unit.INSTANCE;
    }
}
