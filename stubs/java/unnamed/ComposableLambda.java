package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's ComposableLambdaImpl: a composable block called with (composer, changed). */
public class ComposableLambda implements Function2 {
    public final int key;
    public final boolean tracked;
    public Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2) block).invoke(composer, changed);
    }
}
