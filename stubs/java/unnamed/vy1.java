package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for two Compose helpers: B makes the value provided under pm1.b, d runs a container's content. */
public final class vy1 {
    public static f8 B(Function0 callback, UiComposer composer, int changed) {
        return new f8(callback);
    }

    public static void d(Modifier modifier, ComposableLambda content, UiComposer composer, int changed) {
        content.invoke(composer, changed >> 3 & 14);
    }
}
