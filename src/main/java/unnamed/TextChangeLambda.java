package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The onValueChange of the screens' text fields, by tag: 11 the LAN join passphrase, 12 the LAN
 * join code, 13 a kept copy's passphrase, 14 the online database passphrase, 15 the sign-out
 * password. Typing clears the field's error.
 */
public final class TextChangeLambda implements Function1 {
    public final VaultViewModel viewModel;
    public final byte tag;

    public TextChangeLambda(VaultViewModel viewModel, byte tag) {
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        VaultViewModel vm = viewModel;
        String text = (String) value;
        switch (tag) {
            case 11: vm.lanPassphrase.setValue(text); break;
            case 12: vm.lanCode.setValue(text); break;
            case 13: vm.keptCopyPassphrase.setValue(text); vm.keptCopyPassphraseError.setValue(null); break;
            case 14: vm.packagePassphrase.setValue(text); break;
            default: vm.signOutPassword.setValue(text); vm.signOutPasswordError.setValue(null); break;
        }
        return Unit.INSTANCE;
    }
}
