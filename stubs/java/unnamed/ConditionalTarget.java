package unnamed;

/** Stand-in for the target of Compose's conditional modifier (a type only here). */
public interface ConditionalTarget {
}
