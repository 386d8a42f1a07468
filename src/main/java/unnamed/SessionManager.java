package unnamed;

import com.zaltalix.android.core.Native;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Inactivity timeout of an unlocked session; the single instance is the application's sessionManagerLazy. */
public final class SessionManager {
    public final SyncBridge core;
    /** Run after every lock, e.g. to reset the unlocked UI. */
    public final List<Function0<Unit>> listeners = new ArrayList<>();
    /** On the TimeSource clock. */
    public long lastInteractionMillis;
    /** Active while the session runs; null before the first start. */
    public Job lockState;
    public long timeoutMillis = 5 * 60 * 1000L;
    /** Why the last lock came, for the listeners. */
    public LockReason lastReason;

    public SessionManager(SyncBridge core) {
        this.core = core;
    }

    private static long now() {
        return ((Number) TimeSource.clock.now()).longValue();
    }

    /** Begins a session (on unlock). */
    public final synchronized void start() {
        if (lockState != null) {
            lockState.cancel((CancellationException) null);
        }
        lastInteractionMillis = now();
        lockState = JobKt.Job(null);
    }

    /** Locks and returns true when the running session has been idle longer than the timeout. */
    public final boolean checkExpired() {
        synchronized (this) {
            if (lockState == null || !lockState.isActive() || now() - lastInteractionMillis <= timeoutMillis) {
                return false;
            }
        }
        lock(LockReason.TIMEOUT);
        return true;
    }

    /** Locks the vault, ends the session and runs the listeners. */
    public final void lock(LockReason reason) {
        Native.lock(core.handle);
        lastReason = reason;
        synchronized (this) {
            if (lockState != null) {
                lockState.cancel((CancellationException) null);
            }
        }
        for (Function0<Unit> listener : new ArrayList<>(listeners)) {
            listener.invoke();
        }
    }
}
