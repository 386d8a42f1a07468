package unnamed;

/** Stand-in for material3's ripple colour producer over the ripple node. */
public final class EndListener {
    public final Session owner;

    public EndListener(Session owner) {
        this.owner = owner;
    }
}
