package unnamed;

/**
 * Stand-in for Compose's inlined Updater.set of the composite key hash. The stand-in's composer is
 * always inserting, so nothing was read back to compare with: the hash is only set.
 */
public final class NodeUpdates {
    public static void setKeyHash(int hash, UiComposer composer, int value, MultiLambda setter) {
        Updater.set(setter, composer, value);
    }
}
