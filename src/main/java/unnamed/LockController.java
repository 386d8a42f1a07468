package unnamed;

import com.zaltalix.android.core.Native;

/** Clears the app's clipboard value and locks the vault. */
public final class LockController {
    public final SyncBridge core;
    public final AppSettings settings;

    public LockController(SyncBridge core, AppSettings settings) {
        this.core = core;
        this.settings = settings;
    }

    public final void clearAndLock() {
        settings.clearClipboard();
        Native.lock(core.handle);
    }
}
