package unnamed;

/** Stand-in for Compose's HandlePositionProvider: anchors a handle popup at the provided offset. */
public final class HandlePositionProvider {
    public final HandleAnchor anchor;
    public final OffsetProvider offsetProvider;

    public HandlePositionProvider(HandleAnchor anchor, OffsetProvider offsetProvider) {
        this.anchor = anchor;
        this.offsetProvider = offsetProvider;
    }
}
