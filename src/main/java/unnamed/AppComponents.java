package unnamed;

/** App-wide holder of the session and the lock work; sessionManager is the one in sessionManagerLazy. */
public final class AppComponents {
    public final SessionManager sessionManager;
    public final LockController lockController;

    public AppComponents(SessionManager sessionManager, LockController lockController) {
        this.sessionManager = sessionManager;
        this.lockController = lockController;
    }
}
