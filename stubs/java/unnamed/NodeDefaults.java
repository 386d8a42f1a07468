package unnamed;

/** Stand-in for Compose's ComposeUiNode.Companion. */
public final class NodeDefaults {
    public static final NodeDefaults INSTANCE = new NodeDefaults();
}
