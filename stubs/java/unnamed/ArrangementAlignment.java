package unnamed;

/** Stand-in for the alignment lambda of Compose's Arrangement.spacedBy; tag 0 is Start. */
public final class ArrangementAlignment {
    public final byte tag;

    public ArrangementAlignment(byte tag) {
        this.tag = tag;
    }
}
