package unnamed;

/** A joining device's connection attempt, as the device offering the code sees it. */
public final class LanSyncAttempt {
    public final String id;
    public final String key;
    public final String name;
    public final int platform;
    public final String status;
    public final String time;
    public final boolean closed;

    public LanSyncAttempt(String id, String key, String name, int platform, String status, String time, boolean closed) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.platform = platform;
        this.status = status;
        this.time = time;
        this.closed = closed;
    }
}
