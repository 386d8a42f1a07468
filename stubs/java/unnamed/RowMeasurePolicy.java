package unnamed;

/** Stand-in for Compose's Row measure policy: the row's arrangement and vertical alignment. */
public final class RowMeasurePolicy {
    public final HorizontalSpacing arrangement;
    public final VerticalAlignment alignment;

    public RowMeasurePolicy(HorizontalSpacing arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
