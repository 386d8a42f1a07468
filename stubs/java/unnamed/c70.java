package unnamed;

/** Stand-in for Compose's slot-table Anchor: a group's location. */
public final class c70 {
    public final int location;

    public c70(int location) {
        this.location = location;
    }
}
