package unnamed;

/** The local-network sync screens' own pieces: the error colour (Palette.errorColor), a labelled key, and the help shown when devices do not connect. */
public final class LanSyncWidgets {
    public static final long ERROR_COLOR = Palette.errorColor;

    public static void keyView(String label, String key, UiComposer composer, int changed) {
        DatabaseSyncUiKt.LabeledValueRow(label, key, composer, 0);
    }

    public static void troubleshootingHint(UiComposer composer, int changed) {
        Widgets.bodyText("If the devices do not find each other, check that both are on the same network and that it lets its devices reach each other: guest and public networks often do not.",
                0L, false, composer, 0, 6);
    }
}
