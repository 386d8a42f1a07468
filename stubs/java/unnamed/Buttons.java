package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Material's Button and the arrangements of its rows and columns: the button shows
 * the text its content draws. The last int is the default mask (bit 2: enabled, default true).
 */
public final class Buttons {
    public static final HorizontalSpacing rowArrangement = () -> 8f;
    public static final Object columnArrangement = new Object();

    public static void filledButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object padding, ComposableLambda content, UiComposer composer, int changed, int mask) {
        Widgets.button(composer, composer.textOf(content), Widgets.isDefault(mask, 2) || enabled, onClick);
    }
}
