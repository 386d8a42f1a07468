package unnamed;

/** Stand-in for Compose's materializeModifier: the stand-in's modifiers need no materializing. */
public final class ComposeHelpers {
    public static Modifier materializeModifier(UiComposer composer, Modifier modifier) {
        return modifier;
    }
}
