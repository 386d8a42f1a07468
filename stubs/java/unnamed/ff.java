package unnamed;

/** Stand-in for the value provided under pm1.a (a type only here). */
public final class ff {
}
