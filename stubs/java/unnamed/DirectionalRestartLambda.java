package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of DatabaseSyncUiKt.DirectionalContainer. */
public final class DirectionalRestartLambda implements Function2 {
    final OffsetProvider offsetProvider;
    final boolean isStartHandle;
    final TextDirection direction;
    final boolean handlesCrossed;
    final long minTouchTargetSize;
    final float lineHeight;
    final Modifier modifier;
    final int changed;

    public DirectionalRestartLambda(OffsetProvider offsetProvider, boolean isStartHandle, TextDirection direction, boolean handlesCrossed,
            long minTouchTargetSize, float lineHeight, Modifier modifier, int changed) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.direction = direction;
        this.handlesCrossed = handlesCrossed;
        this.minTouchTargetSize = minTouchTargetSize;
        this.lineHeight = lineHeight;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        DatabaseSyncUiKt.DirectionalContainer(offsetProvider, isStartHandle, direction, handlesCrossed, minTouchTargetSize, lineHeight, modifier,
                (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
