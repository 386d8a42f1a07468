package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

/** Stand-in for the Kotlin stdlib's private wrapper that makes a continuation for a suspend call (restricted, empty context). */
public final class RestrictedSuspendCallContinuation extends RestrictedContinuationImpl {
    public RestrictedSuspendCallContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
