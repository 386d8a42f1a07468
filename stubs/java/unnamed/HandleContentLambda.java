package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The popup content of a selection handle: its icon, shown while the handle has a position. */
public final class HandleContentLambda implements Function2 {
    public final ViewConfigHolder viewConfig;
    public final long minTouchTargetSize;
    public final boolean isLeft;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public HandleContentLambda(ViewConfigHolder viewConfig, long minTouchTargetSize, boolean isLeft, Modifier modifier, OffsetProvider offsetProvider) {
        this.viewConfig = viewConfig;
        this.minTouchTargetSize = minTouchTargetSize;
        this.isLeft = isLeft;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        DatabaseSyncUiKt.IconButtonWithState(modifier, () -> offsetProvider.provide() != 0x7FC000007FC00000L, isLeft, (UiComposer) composer, 0);
        return Unit.INSTANCE;
    }
}
