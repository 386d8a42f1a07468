package unnamed;

import java.util.List;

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

    /** The row label: the name as shown in a sentence, marked when it is this device. */
    public String title() {
        return JsonUtil.displayName(name) + (current ? " (this device)" : "");
    }

    /** The detail line: when it was added, and its id when another device of the list, signed out ones included, has the same name. */
    public String describe(List<DeviceEntry> all) {
        String text = "Added " + DateFormats.formatAdded(addedAt);
        for (DeviceEntry other : all) {
            if (other != this && other.name.equals(name)) {
                return text + ", id " + id;
            }
        }
        return text;
    }
}
