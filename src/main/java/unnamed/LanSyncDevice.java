package unnamed;

/**
 * A device found by a joining device, offering the code. id is its label (what that device shows,
 * and what keys its row); busy is set once it is gone or taken, so it cannot be picked.
 */
public final class LanSyncDevice {
    public final String id;
    public final String host;
    public final boolean busy;

    public LanSyncDevice(String id, String host, boolean busy) {
        this.id = id;
        this.host = host;
        this.busy = busy;
    }
}
