package unnamed;

/** Why the session was locked. */
public enum LockReason {
    /** Locked on request, or because the app left the foreground. */
    USER,
    /** Locked by SessionManager.checkExpired after the inactivity timeout. */
    TIMEOUT
}
