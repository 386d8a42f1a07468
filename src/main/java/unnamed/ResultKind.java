package unnamed;

/** Kind of a core command's result, the uppercase form of the core's result name. */
public enum ResultKind {
    UPDATED, UNLOCK_FAILED, LOCKED, LOGGED_OUT, PACKAGE_CHANGED, PACKAGE_PASSPHRASE_WRONG, FAILED, OK, PARTIALLY_UPDATED, WRONG_TIMES
}
