package unnamed;

/** A device signed in to the online account. */
public final class DeviceEntry {
    public final String id;
    public final String name;
    public final String addedAt;
    public final boolean removed;
    public final boolean current;

    public DeviceEntry(String id, String name, String addedAt, boolean removed, boolean current) {
        this.id = id;
        this.name = name;
        this.addedAt = addedAt;
        this.removed = removed;
        this.current = current;
    }
}
