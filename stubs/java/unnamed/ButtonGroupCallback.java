package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the value provided under ButtonGroupLocals.CALLBACK: holds the callback it was made from. */
public final class ButtonGroupCallback {
    public final Function0 callback;

    public ButtonGroupCallback(Function0 callback) {
        this.callback = callback;
    }
}
