package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for the SideEffect of rememberCornerState: brings the animation state up to date. */
public final class CornerStateUpdate implements Function0 {
    public final Object initialValue;
    public final TransitionAnimationState state;
    public final Object targetValue;
    public final InfiniteRepeatableSpec animationSpec;

    public CornerStateUpdate(Object initialValue, TransitionAnimationState state, Object targetValue, InfiniteRepeatableSpec animationSpec) {
        this.initialValue = initialValue;
        this.state = state;
        this.targetValue = targetValue;
        this.animationSpec = animationSpec;
    }

    @Override
    public Object invoke() {
        // Only stores the values, whereas Compose updates only on a changed value and then
        // restarts the animation.
        state.initialValue = initialValue;
        state.targetValue = targetValue;
        state.animationSpec = animationSpec;
        return Unit.INSTANCE;
    }
}
