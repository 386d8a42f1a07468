package unnamed;

/** Stand-in for Compose's Alignment.Vertical (Top or CenterVertically). */
public final class VerticalAlignment {
    public final boolean center;

    public VerticalAlignment(boolean center) {
        this.center = center;
    }
}
