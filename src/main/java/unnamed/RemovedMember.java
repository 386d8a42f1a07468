package unnamed;

/** A device removed from the local-network sync group. */
public final class RemovedMember {
    public final String id;
    public final String name;
    public final String removedAt;

    public RemovedMember(String id, String name, String removedAt) {
        this.id = id;
        this.name = name;
        this.removedAt = removedAt;
    }
}
