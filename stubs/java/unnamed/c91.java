package unnamed;

/** Stand-in for Compose's RowColumnParentData: the weight. */
public final class c91 {
    public float a;
}
