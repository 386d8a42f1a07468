/*
 * Later resumes return result, but the stdlib's version throws IllegalStateException after its
 * second resume.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/** Stand-in for the Kotlin stdlib's private createCoroutineUnintercepted continuation (with a context): runs block(receiver). */
public final class SuspendLambdaContinuation extends ContinuationImpl {
    private final Function2 block;
    private final Object receiver;
    private int label;

    public SuspendLambdaContinuation(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return label++ == 0 ? block.invoke(receiver, this) : result;
    }
}
