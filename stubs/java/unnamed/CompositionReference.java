package unnamed;

/** Stand-in for Compose's CompositionContextImpl reference: context is its identity. */
public final class CompositionReference extends ReusableRememberObserver {
    public CompositionContext context;
}
