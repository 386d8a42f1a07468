package unnamed;

/** Stand-in for Compose's LayoutNode constructor: the stand-in's nodes are the layouts UiComposer opens. */
public final class LayoutNodes {
    public static final NodeConstructor NODE_CONSTRUCTOR = Object::new;
}
