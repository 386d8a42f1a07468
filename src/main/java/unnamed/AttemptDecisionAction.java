/*
 * A no-argument click action that passes one waiting attempt to the view model; tag 0 accepts it
 * and any other tag rejects it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Accept (tag 0) or Reject (tag 1) a device waiting to join in onboarding mode. */
public final class AttemptDecisionAction implements Function0 {
    public final VaultViewModel viewModel;
    public final LanSyncAttempt attempt;
    public final byte tag;

    public AttemptDecisionAction(VaultViewModel viewModel, LanSyncAttempt attempt, byte tag) {
        this.viewModel = viewModel;
        this.attempt = attempt;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        // Only 0 accepts, so any other tag value falls through to reject.
        if (tag == 0) {
            viewModel.acceptAttempt(attempt);
        } else {
            viewModel.rejectAttempt(attempt);
        }
        return Unit.INSTANCE;
    }
}
