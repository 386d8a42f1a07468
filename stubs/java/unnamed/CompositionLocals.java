package unnamed;

/** Stand-in for Compose's LocalViewConfiguration. */
public final class CompositionLocals {
    /**
     * The default here is a fixed holder, but Compose's default throws when no value is provided.
     */
    public static final LocalKey viewConfiguration = new LocalKey(new ViewConfigHolder(0x7FC000007FC00000L));
}
