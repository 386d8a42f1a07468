package unnamed;

/** Stand-in for the container CredentialIcon uses when only ButtonGroupLocals.STATE is provided: it runs its content. */
public final class StateContainer {
    public static void Content(Modifier modifier, ComposableLambda content, UiComposer composer, int changed) {
        content.invoke(composer, changed >> 3 & 14);
    }
}
