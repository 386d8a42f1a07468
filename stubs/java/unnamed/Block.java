package unnamed;

/** Stand-in for Compose's Applier (a type only here). */
public interface Block {
}
