package unnamed;

/** Stand-in for Compose's Modifier.Node (a type only here). */
public abstract class UiNode {
}
