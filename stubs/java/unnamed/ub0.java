package unnamed;

/** Stand-in for Compose's InfiniteTransition.TransitionAnimationState: one animated value. */
public final class ub0 {
    public final wb0 transition;
    public Object initialValue;
    public Object targetValue;
    public tb0 animationSpec;

    public ub0(wb0 transition, Object initialValue, Object targetValue, tb0 animationSpec) {
        this.transition = transition;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.animationSpec = animationSpec;
    }
}
