package unnamed;

/** Widgets under DatabaseSyncUiKt's name (one class: this adds nothing). */
public class SettingsUi extends Widgets {
}
