package unnamed;

/** Stand-in for Compose's slot-table Anchor: a group's location. */
public final class Anchor {
    public final int location;

    public Anchor(int location) {
        this.location = location;
    }
}
