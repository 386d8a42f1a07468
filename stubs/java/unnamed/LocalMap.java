package unnamed;

/** Stand-in for Compose's CompositionLocalMap (a type only here). */
public final class LocalMap {
}
