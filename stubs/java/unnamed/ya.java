package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for the SideEffect of rememberCornerState: brings the animation state up to date. */
public final class ya implements Function0 {
    public final Object initialValue;
    public final ub0 state;
    public final Object targetValue;
    public final tb0 animationSpec;
    public final byte tag;

    public ya(Object initialValue, ub0 state, Object targetValue, tb0 animationSpec, byte tag) {
        this.initialValue = initialValue;
        this.state = state;
        this.targetValue = targetValue;
        this.animationSpec = animationSpec;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        state.initialValue = initialValue;
        state.targetValue = targetValue;
        state.animationSpec = animationSpec;
        return Unit.INSTANCE;
    }
}
