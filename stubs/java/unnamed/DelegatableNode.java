package unnamed;

/** Stand-in for Compose's DelegatableNode (a type only here). */
public interface DelegatableNode {
}
