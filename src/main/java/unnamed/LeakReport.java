package unnamed;

import java.util.Map;

/** Entries whose passwords the core reports as leaked. */
public final class LeakReport {
    public final int total;
    public final int rolledOver;
    public final String reason;
    public final String since;
    public final boolean dismissed;
    public final Map<String, LeakDetail> entries;

    public LeakReport() {
        this(0, 0, "", "", false, EmptyMap.INSTANCE);
    }

    public LeakReport(int total, int rolledOver, String reason, String since, boolean dismissed, Map<String, LeakDetail> entries) {
        this.total = total;
        this.rolledOver = rolledOver;
        this.reason = reason;
        this.since = since;
        this.dismissed = dismissed;
        this.entries = entries;
    }

    /** True while the entry is reported and its password not yet rolled over. */
    public final boolean isLeaked(String name) {
        LeakDetail detail = entries.get(name);
        return detail != null && !detail.rolledOver;
    }
}
