package unnamed;

/** Stand-in for an unused default value (a type only here). */
public final class s31 {
}
