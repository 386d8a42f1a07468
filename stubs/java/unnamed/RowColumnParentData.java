package unnamed;

/** Stand-in for Compose's RowColumnParentData: the weight. */
public final class RowColumnParentData {
    public float weight;
}
