package unnamed;

/** What an autofill or credential screen was opened for: pick an entry, only unlock, or save a submitted login. */
public enum AutofillMode {
    PICK, UNLOCK, SAVE
}
