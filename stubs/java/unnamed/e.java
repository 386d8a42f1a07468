package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for the DisposableEffect of rememberCornerState: adds the animation; the result removes it. */
public final class e implements Function1 {
    public final wb0 transition;
    public final ub0 state;
    public final byte tag;

    public e(wb0 transition, ub0 state, byte tag) {
        this.transition = transition;
        this.state = state;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope) {
        transition.animations.add(state);
        return (Function0) () -> transition.animations.remove(state);
    }
}
