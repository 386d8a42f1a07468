package unnamed;

import kotlin.coroutines.Continuation;

/** The suspend function that ResumeContinuation belongs to; its resumed value is its result. */
public final class Resumer {
    public static Object resume(Object first, Object second, Continuation continuation) {
        ResumeContinuation state = (ResumeContinuation) continuation;
        if (state.label < 0) {
            state.label -= Integer.MIN_VALUE;
        }
        return state.result;
    }
}
