package unnamed;

/** Stand-in for Compose's CompositionContext (a type only here). */
public final class ParentContext {
}
