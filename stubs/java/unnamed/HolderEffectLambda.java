package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The DisposableEffect of DatabaseSyncUiKt.rememberContentHolder (tag 9): its dispose cancels the holder (closes its menu). */
public final class HolderEffectLambda implements Function1 {
    public final ContentHolder holder;
    public final byte tag;

    public HolderEffectLambda(ContentHolder holder, byte tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object effectScope) {
        return (Function0) () -> {
            holder.cancel();
            return Unit.INSTANCE;
        };
    }
}
