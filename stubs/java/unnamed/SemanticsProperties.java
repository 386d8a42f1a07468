package unnamed;

/** Stand-in for Compose's SemanticsProperties keys used here. */
public final class SemanticsProperties {
    /**
     * Names only; Compose's keys also carry a merge policy.
     */
    public static final SemanticsKey toggleState = new SemanticsKey("ToggleableState");
    public static final SemanticsKey collectionInfo = new SemanticsKey("CollectionInfo");
    public static final SemanticsKey selectableGroup = new SemanticsKey("SelectableGroup");
    public static final SemanticsKey collectionItemInfo = new SemanticsKey("CollectionItemInfo");
}
