package unnamed;

/** Stand-in for Compose's Modifier.Node: node is the node itself, isAttached whether it is attached. */
public class ModifierNode implements DelegatableNode {
    public ModifierNode node = this;
    public boolean isAttached;
    public NodeCoordinator coordinator;
}
