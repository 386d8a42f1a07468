package unnamed;

/** Stand-in for Compose's requireCoordinator(node, kind). */
public final class Coordinators {
    /**
     * The kind is ignored here, but Compose may return the wrapped coordinator depending on the
     * kind.
     */
    public static NodeCoordinator requireCoordinator(DelegatableNode node, int kind) {
        NodeCoordinator coordinator = ((ModifierNode) node).coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("The node is not placed");
        }
        return coordinator;
    }
}
