package unnamed;

/** Result of an entry change, the uppercase form of the core's result name. */
public enum EntryError {
    NONE, DUPLICATE_NAME, RESERVED_NAME, MISSING_ENTRY, PASSPHRASE_CHANGED, READ_FAILED, CORRUPT, WRITE_FAILED, INVALID_DOMAIN, CLOCK_TOO_EARLY
}
