package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for two composition locals that ButtonGroup provides and CredentialIcon reads, and the helpers that make their values. */
public final class ButtonGroupLocals {
    public static final LocalProvider STATE = new LocalProvider(null);
    public static final LocalProvider CALLBACK = new LocalProvider(null);
    /** The key that rememberState is called with. */
    public static final Object STATE_KEY = new Object();

    /** Remembers the value provided under STATE. */
    public static ButtonGroupState rememberState(Object key, UiComposer composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == RememberDefaults.EMPTY) {
            value = new ButtonGroupState();
            composer.updateRememberedValue(value);
        }
        return (ButtonGroupState) value;
    }

    /** Makes the value provided under CALLBACK. */
    public static ButtonGroupCallback rememberCallback(Function0 callback, UiComposer composer, int changed) {
        return new ButtonGroupCallback(callback);
    }
}
