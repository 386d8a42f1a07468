package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final Parallelism dispatcher = DispatcherHolder.INSTANCE.limited(
            SystemProps.readInt(
                    Math.max(64, SystemCpu.availableProcessors),
                    12,
                    "kotlinx.coroutines.io.parallelism"));

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyContexts.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
