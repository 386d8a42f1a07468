/*
 * Exposes a bounded view of Dispatchers.IO as an ExecutorCoroutineDispatcher and a plain Executor.
 * The execute method dispatches with an empty coroutine context. Every dispatch goes to one shared
 * limited-parallelism view. Calling close always throws, so the shared IO pool cannot be shut down
 * through this object.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    /**
     * Parallelism comes from the kotlinx.coroutines.io.parallelism system property. Its default is
     * the larger of 64 and the processor count, and the value is kept between 1 and
     * Integer.MAX_VALUE. With 8 processors the default is 64; with 128 it is 128.
     */
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO().limitedParallelism(
            SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism",
                    Math.max(64, SystemPropsKt.getAVAILABLE_PROCESSORS()),
                    1,
                    Integer.MAX_VALUE));

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final Executor getExecutor() {
        // Returns itself, so getExecutor().execute routes back through dispatch.
        return this;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
