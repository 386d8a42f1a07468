package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Stand-in for three Compose helpers: s remembers the value provided under pm1.a, K wraps a block as
 * a composable lambda (DatabaseSyncUiKt.rememberUpdatedLambda), t checks a function's arity
 * (DatabaseSyncUiKt.checkFunctionType).
 */
public final class js1 {
    public static ff s(Object key, UiComposer composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == RememberDefaults.EMPTY) {
            value = new ff();
            composer.updateRememberedValue(value);
        }
        return (ff) value;
    }

    public static ComposableLambda K(int key, Object block, UiComposer composer) {
        return new ComposableLambda(key, true, block);
    }

    public static void t(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
