package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's Updater: applies a node setter to the node being composed. */
public class Updater {
    public static void set(Function2 setter, UiComposer composer, Object value) {
        setter.invoke(composer.node, value);
    }

    public static void applyKeyHash(UiComposer composer) {
    }
}
