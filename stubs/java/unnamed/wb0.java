package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's InfiniteTransition: the animations it runs. */
public final class wb0 {
    public final ArrayList<ub0> animations = new ArrayList<>();
}
