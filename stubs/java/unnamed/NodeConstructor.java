package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the type of Compose's LayoutNode constructor. */
public interface NodeConstructor extends Function0 {
}
