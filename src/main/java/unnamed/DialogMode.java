package unnamed;

/** How ActionDialogContent shows an action: not at all, as a clickable item with its detail, or as a plain item with its summary. */
public enum DialogMode {
    HIDDEN, CLICKABLE, PLAIN
}
