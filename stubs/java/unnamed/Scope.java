package unnamed;

/** Stand-in for Compose's SlotWriter (a type only here). */
public class Scope {
}
