/*
 * Gets the app components from the application and locks the session as a user lock when its lock
 * state is active. It then clears the clipboard value, locks the core and stops the service; any
 * tag but 2 throws.
 */
package unnamed;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.app.LockService;

/** Work LockService posts, chosen by the tag; tag 2 locks like onTimeout and stops the service. */
public final class LockRunnable implements Runnable {
    public final LockService service;
    public final byte tag;

    public LockRunnable(LockService service, byte tag) {
        this.service = service;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 2:
                AppComponents components = (AppComponents) ((ZaltaLixApplication) service.getApplication()).appComponentsLazy.getValue();
                SessionManager sessionManager = components.sessionManager;
                // An absent or inactive lock state skips only the session lock; the clipboard and
                // the core are cleared either way.
                if (sessionManager.lockState != null && sessionManager.lockState.isActive()) {
                    sessionManager.lock(LockReason.USER);
                }
                components.lockController.clearAndLock();
                service.stopSelf(service.startFlags);
                break;
            default:
                throw new IllegalArgumentException("Unknown lock tag " + tag);
        }
    }
}
