package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's InfiniteTransition: the animations it runs. */
public final class InfiniteTransition {
    public final ArrayList<TransitionAnimationState> animations = new ArrayList<>();
}
