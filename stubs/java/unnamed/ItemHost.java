package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's SubcomposeLayoutState: the node setters keep the root, context and
 * measure policy; forceRecomposeChildren has nothing to do, as every pass composes all children.
 */
public final class ItemHost {
    public final Object reusePolicy;
    public Object root;
    public Object context;
    public Object measurePolicy;
    public final Function2 setRoot = (node, host) -> {
        root = node;
        return Unit.INSTANCE;
    };
    public final Function2 setParentContext = (node, value) -> {
        context = value;
        return Unit.INSTANCE;
    };
    public final Function2 setContent = (node, value) -> {
        measurePolicy = value;
        return Unit.INSTANCE;
    };

    public ItemHost(Object reusePolicy) {
        this.reusePolicy = reusePolicy;
    }

    public void forceRecomposeChildren() {
    }
}
