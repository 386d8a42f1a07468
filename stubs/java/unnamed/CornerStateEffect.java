package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for the DisposableEffect of rememberCornerState: adds the animation; the result removes it. */
public final class CornerStateEffect implements Function1 {
    public final InfiniteTransition transition;
    public final TransitionAnimationState state;

    public CornerStateEffect(InfiniteTransition transition, TransitionAnimationState state) {
        this.transition = transition;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope) {
        transition.animations.add(state);
        return (Function0) () -> transition.animations.remove(state);
    }
}
