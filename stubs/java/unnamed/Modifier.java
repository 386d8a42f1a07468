package unnamed;

/** Stand-in for Compose's Modifier (a type only here). */
public interface Modifier {
}
