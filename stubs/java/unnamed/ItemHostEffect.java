package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The SideEffect of DatabaseSyncUiKt.AnimatedItemRow (tag 4): the host recomposes its children. */
public final class ItemHostEffect implements Function0 {
    public final ItemHost host;
    public final byte tag;

    public ItemHostEffect(ItemHost host, byte tag) {
        this.host = host;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        host.forceRecomposeChildren();
        return Unit.INSTANCE;
    }
}
