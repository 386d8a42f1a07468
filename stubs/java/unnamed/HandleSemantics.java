package unnamed;

/** Stand-in for Compose's SelectionHandleInfoKey. */
public final class HandleSemantics {
    public static final SemanticsKey positionKey = new SemanticsKey("SelectionHandleInfo");
}
