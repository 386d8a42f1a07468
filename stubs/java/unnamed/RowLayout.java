package unnamed;

/** Stand-in for Compose's rowMeasurePolicy. */
public final class RowLayout {
    public static RowMeasurePolicy rowMeasurePolicy(HorizontalSpacing arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        // New object per call; Compose remembers it.
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
