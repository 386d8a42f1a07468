package unnamed;

/** Stand-in for Compose's ModifierNodeElement: makes a modifier node and updates it in place. */
public abstract class NodeElement {
    public abstract UiNode create();

    public abstract void update(UiNode node);
}
