/*
 * Holds one change whose time this device refuses, storing each value as given; WrongTimeReport
 * lists these under one revision.
 */
package unnamed;

/** A change whose time this device rejects. */
public final class WrongTimeChange {
    public final String id;
    public final int index;
    public final String entry;
    public final String action;
    public final String time;
    public final String reason;
    public final String origin;

    public WrongTimeChange(String id, int index, String entry, String action, String time, String reason, String origin) {
        this.id = id;
        this.index = index;
        this.entry = entry;
        this.action = action;
        this.time = time;
        this.reason = reason;
        this.origin = origin;
    }
}
