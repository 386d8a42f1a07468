package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's LayoutNode constructor: the stand-in's nodes are plain objects. */
public final class LayoutNodes {
    public static final Function0 NODE_CONSTRUCTOR = Object::new;
}
