package unnamed;

/** Stand-in for Compose's CompositionContext identity (a type only here). */
public class CompositionContext {
}
