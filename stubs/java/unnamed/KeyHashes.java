package unnamed;

/** Stand-in for Compose's currentCompositeKeyHash. */
public final class KeyHashes {
    public static int current(UiComposer composer) {
        return Long.hashCode(composer.compoundKeyHash);
    }
}
