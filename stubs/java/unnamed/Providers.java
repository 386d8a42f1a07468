package unnamed;

/**
 * Stand-in for Compose's CompositionLocalProvider: runs the content with the given values in force.
 * displayName is the app's JsonUtil.displayName under DatabaseSyncUiKt's name for it.
 */
public final class Providers {
    public static void provide(ProvidedValue value, ComposableLambda content, UiComposer composer, int changed) {
        provide(new ProvidedValue[]{value}, content, composer, changed);
    }

    public static String displayName(String name) {
        return JsonUtil.displayName(name);
    }

    public static void provide(ProvidedValue[] values, ComposableLambda content, UiComposer composer, int changed) {
        Object[] previous = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            previous[i] = values[i].local.value;
            values[i].local.value = values[i].value;
        }
        try {
            content.invoke(composer, changed >> 3 & 14);
        } finally {
            for (int i = values.length - 1; i >= 0; i--) {
                values[i].local.value = previous[i];
            }
        }
    }
}
