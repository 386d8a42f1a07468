package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's RecomposeScope: the block that re-runs a composable with (composer,
 * changed). The stand-in re-runs the whole content in each pass, so no owner is ever set.
 */
public class RecomposeScope {
    public Function2 updateBlock;
    public ScopeOwner owner;
}
