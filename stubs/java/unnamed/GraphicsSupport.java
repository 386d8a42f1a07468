package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's SideEffect and DisposableEffect: each effect runs when composed. */
public final class GraphicsSupport {
    public static void sideEffect(Function0 effect, UiComposer composer) {
        effect.invoke();
    }

    public static void disposableEffect(Object key, Function1 effect, UiComposer composer) {
        effect.invoke(key);
    }
}
