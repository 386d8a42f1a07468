package unnamed;

/** Stand-in for Compose's Alignment.Horizontal (Start or CenterHorizontally). */
public final class ColumnAlignment {
    public final boolean center;

    public ColumnAlignment(boolean center) {
        this.center = center;
    }
}
