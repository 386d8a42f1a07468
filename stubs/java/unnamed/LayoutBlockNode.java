package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's LayoutModifierImpl: the node that holds a layout block. */
public final class LayoutBlockNode extends UiNode {
    public Function1 block;
}
