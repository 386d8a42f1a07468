package unnamed;

/** Makes the FillInfo of a fill request. Only the tagged constructor SharedDefaults names is here yet. */
public final class FillInfoFactory {
    public final byte tag;

    public FillInfoFactory(byte tag) {
        this.tag = tag;
    }
}
