package unnamed;

/** Stand-in for Compose's RecomposeScopeOwner. */
public interface ScopeOwner {
    Object invalidate(RecomposeScope scope, Object instance);
}
