/*
 * Continuation that, when resumed, stores the result, flags the label and re-enters Resumer.resume
 * with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl
{
    public int label;
    public Object result;

    public ResumeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the rest, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label = label | Integer.MIN_VALUE;

        return Resumer.resume(null, null, this);
    }
}
