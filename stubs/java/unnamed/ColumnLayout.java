package unnamed;

/** Stand-in for Compose's columnMeasurePolicy. */
public final class ColumnLayout {
    /**
     * The arrangement is ignored here, but Compose's column policy uses it to space the children.
     */
    public static ColumnMeasurePolicy columnMeasurePolicy(Object arrangement, ColumnAlignment alignment, UiComposer composer, int changed) {
        return new ColumnMeasurePolicy(alignment);
    }
}
