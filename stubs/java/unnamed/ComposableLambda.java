package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's ComposableLambdaImpl: a composable block called with (composer, changed),
 * or with (scope, composer, changed) when it is a row/column/section content. ComposeLambda and vn
 * elsewhere are this class.
 */
public class ComposableLambda implements Function2, Function3 {
    public final int key;
    public final boolean tracked;
    public Object block;
    /** The scopes that read the block; the stand-in re-runs everything, so nothing records them. */
    public RecomposeScope scope;
    public ArrayList scopes;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (block instanceof Function3 && !(block instanceof Function2)) {
            return ((Function3) block).invoke(null, composer, changed);
        }
        return ((Function2) block).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        if (block instanceof Function2 && !(block instanceof Function3)) {
            return ((Function2) block).invoke(composer, changed);
        }
        return ((Function3) block).invoke(scope, composer, changed);
    }
}
