package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the value provided under pm1.b: holds the callback it was made from. */
public final class f8 {
    public final Function0 callback;

    public f8(Function0 callback) {
        this.callback = callback;
    }
}
