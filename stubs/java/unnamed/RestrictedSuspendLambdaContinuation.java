package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

/** Stand-in for the Kotlin stdlib's private createCoroutineUnintercepted continuation (empty context): runs block(receiver). */
public final class RestrictedSuspendLambdaContinuation extends RestrictedContinuationImpl {
    private final Object receiver;
    private final Function2 block;
    private int label;

    public RestrictedSuspendLambdaContinuation(Continuation completion, Object receiver, Function2 block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Later resumes return result; the stdlib throws once already completed.
        return label++ == 0 ? block.invoke(receiver, this) : result;
    }
}
