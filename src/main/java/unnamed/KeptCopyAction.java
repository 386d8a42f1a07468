package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The buttons of a kept online copy, by tag: 0 the confirmed Delete, 1 "Enter its passphrase", 2 Delete (asks first). */
public final class KeptCopyAction implements Function0 {
    public final VaultViewModel viewModel;
    public final KeptCopy copy;
    public final byte tag;

    public KeptCopyAction(VaultViewModel viewModel, KeptCopy copy, byte tag) {
        this.viewModel = viewModel;
        this.copy = copy;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        if (tag == 0) {
            viewModel.deleteKeptPackage(copy.id);
        } else if (tag == 1) {
            viewModel.openKeptPackage(copy.id);
        } else {
            viewModel.askDeleteKeptPackage(copy.id);
        }
        return Unit.INSTANCE;
    }
}
