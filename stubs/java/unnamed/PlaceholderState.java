package unnamed;

/** Stand-in for a tagged Compose placeholder object of unknown role (only an unused static makes one). */
public final class PlaceholderState {
    public final byte tag;

    public PlaceholderState(byte tag) {
        this.tag = tag;
    }
}
