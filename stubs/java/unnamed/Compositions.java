package unnamed;

/** Stand-in for Compose's rememberCompositionContext. */
public final class Compositions {
    public static ParentContext rememberContext(UiComposer composer) {
        Object value = composer.rememberedValue();
        if (value == RememberDefaults.EMPTY) {
            value = new ParentContext();
            composer.updateRememberedValue(value);
        }
        return (ParentContext) value;
    }
}
