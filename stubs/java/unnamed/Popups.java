package unnamed;

/** Stand-in for Compose's Popup: its content is drawn in place. */
public final class Popups {
    public static void popup(HandlePositionProvider position, Object onDismiss, PopupSettings settings, ComposableLambda content, UiComposer composer,
            int changed, int mask) {
        content.invoke(composer, 6);
    }
}
