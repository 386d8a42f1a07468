package unnamed;

/** Stand-in for Compose's Column measure policy. */
public final class ColumnMeasurePolicy {
    public final ColumnAlignment alignment;

    public ColumnMeasurePolicy(ColumnAlignment alignment) {
        this.alignment = alignment;
    }
}
