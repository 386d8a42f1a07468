package unnamed;

/** A device found by a joining device, offering the code. */
public final class LanSyncDevice {
    public final String label;
    public final String host;
    public final boolean gone;

    public LanSyncDevice(String label, String host, boolean gone) {
        this.label = label;
        this.host = host;
        this.gone = gone;
    }
}
