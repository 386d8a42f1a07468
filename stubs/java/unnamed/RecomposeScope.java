package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's RecomposeScope: the block that re-runs a composable with (composer, changed). */
public class RecomposeScope {
    public Function2 updateBlock;
}
