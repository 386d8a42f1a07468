package unnamed;

/** Stand-in for Compose's RowScopeInstance. */
public final class DefaultRowScope {
    public static final DefaultRowScope INSTANCE = new DefaultRowScope();
}
