package unnamed;

import java.util.List;

/** Changes whose times this device rejects; the revision moves with each new refusal. */
public final class WrongTimeReport {
    public final String syncOrigin;
    public final String issue;
    public final int revision;
    public final List<WrongTimeChange> changes;

    public WrongTimeReport() {
        this("", "", 0, EmptyList.INSTANCE);
    }

    public WrongTimeReport(String syncOrigin, String issue, int revision, List<WrongTimeChange> changes) {
        this.syncOrigin = syncOrigin;
        this.issue = issue;
        this.revision = revision;
        this.changes = changes;
    }
}
