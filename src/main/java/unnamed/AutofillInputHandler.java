/*
 * Stores each edit of the unlock field as the passphrase and clears any shown error, so a refusal
 * message disappears as soon as the user types again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The autofill unlock field's onValueChange (tag 2): the passphrase, clearing its error. */
public final class AutofillInputHandler implements Function1 {
    public final AutofillViewModel viewModel;
    public final byte tag;

    public AutofillInputHandler(AutofillViewModel viewModel, byte tag) {
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object text) {
        viewModel.passphrase.setValue((String) text);
        viewModel.passphraseError.setValue(null);
        return Unit.INSTANCE;
    }
}
