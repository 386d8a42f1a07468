/*
 * Dispatcher base that keeps a lazily created FIFO of runnables, run one at a time through
 * runNextTask, and a pending counter whose reaching zero triggers shutdown once a non-front
 * acquire has been seen.
 */
package unnamed;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class TaskQueue extends CoroutineDispatcher {
    public static final int INITIAL_COUNT = 0;
    public ArrayDeque tasks;
    /**
     * Counts front acquires in the high 32 bits and others in the low bits; for example
     * acquire(true) then acquire(false) gives 0x100000001.
     */
    public long pendingCount;
    public boolean shutdownRequested;


    public abstract long getDeadline();

    public abstract void shutdown();

    public final void enqueue(Runnable task) {
        ArrayDeque queue = this.tasks;
        if (queue == null) {
            queue = new ArrayDeque();
            this.tasks = queue;
        }
        queue.addLast(task);
    }

    public final boolean runNextTask() {
        ArrayDeque queue = this.tasks;
        if (queue == null) return false;

        Runnable task = (queue.isEmpty()) ? null : (Runnable) queue.removeFirst();
        if (task == null) return false;

        task.run();
        return true;
    }

    public final void acquire(boolean atFront) {
        long amount = atFront ? 0x100000000L : 0x00000001L;
        this.pendingCount += amount;
        if(!atFront) {
            this.shutdownRequested = true;
        }
    }

    public final void release(boolean atFront) {
        long decrement = atFront ? 0x100000000L : 0x00000001L;
        this.pendingCount -= decrement;
        // Shutdown needs both a count at or below zero and a prior acquire(false); releasing after
        // only front acquires never shuts down.
        if (0 >= this.pendingCount && this.shutdownRequested) {
            this.shutdown();
        }
    }
}
