package unnamed;

/** Stand-in for a Compose-style container holder: a default value and a composable that runs its content. */
public final class vu {
    public static final s31 a = new s31();

    public static void d(Modifier modifier, ComposableLambda content, UiComposer composer, int changed) {
        content.invoke(composer, changed >> 3 & 14);
    }
}
