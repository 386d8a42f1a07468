package unnamed;

/** Stand-in for Compose's SemanticsActions keys used here. */
public final class SemanticsActions {
    public static final SemanticsKey clickAction = new SemanticsKey("OnClick");
    public static final SemanticsKey longClickAction = new SemanticsKey("OnLongClick");
}
