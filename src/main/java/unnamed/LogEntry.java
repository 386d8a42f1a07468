/*
 * Immutable record of one log change or held change, built by JsonUtil.getLogEntry, where each
 * missing text field becomes "" and changesEntry is true only for a JSON true.
 */
package unnamed;

import java.util.List;

/** A change of the log or one held for keep/discard, told apart by its key. */
public final class LogEntry {
    /**
     * EntriesScreen passes this key to resolveChange to keep or discard that held change.
     */
    public final String key;
    public final String entry;
    public final String action;
    public final String writtenAt;
    public final String heldAt;
    public final String origin;
    public final boolean changesEntry;
    public final List<String> fields;
    public final String domain;
    public final String effect;

    public LogEntry(String key, String entry, String action, String writtenAt, String heldAt, String origin, boolean changesEntry, List<String> fields, String domain, String effect) {
        this.key = key;
        this.entry = entry;
        this.action = action;
        this.writtenAt = writtenAt;
        this.heldAt = heldAt;
        this.origin = origin;
        this.changesEntry = changesEntry;
        this.fields = fields;
        this.domain = domain;
        this.effect = effect;
    }
}
