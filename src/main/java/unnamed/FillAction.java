package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** "Fill" of the fill confirmation (tag 2): the confirmation closes and onFill gets the entry it named. */
public final class FillAction implements Function0 {
    public final AutofillViewModel viewModel;
    public final Function1 onFill;
    public final byte tag;

    public FillAction(AutofillViewModel viewModel, Function1 onFill, byte tag) {
        this.viewModel = viewModel;
        this.onFill = onFill;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        String entry = (String) viewModel.nameToConfirm.getValue();
        viewModel.cancelConfirming();
        if (entry != null) {
            onFill.invoke(entry);
        }
        return Unit.INSTANCE;
    }
}
