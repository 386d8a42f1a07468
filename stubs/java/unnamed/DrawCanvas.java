package unnamed;

/** Stand-in for Compose's Canvas (a type only here). */
public interface DrawCanvas {
}
