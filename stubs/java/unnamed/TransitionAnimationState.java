/*
 * Only stores its inputs; Compose's also animates a value.
 */
package unnamed;

/** Stand-in for Compose's InfiniteTransition.TransitionAnimationState: one animated value. */
public final class TransitionAnimationState {
    public final InfiniteTransition transition;
    public Object initialValue;
    public Object targetValue;
    public InfiniteRepeatableSpec animationSpec;

    public TransitionAnimationState(InfiniteTransition transition, Object initialValue, Object targetValue, InfiniteRepeatableSpec animationSpec) {
        this.transition = transition;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.animationSpec = animationSpec;
    }
}
