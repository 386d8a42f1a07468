package unnamed;

/** Stand-in for Compose's maybeCachedBoxMeasurePolicy. */
public final class BoxPolicies {
    /**
     * A new policy is built on every call, whereas Compose returns cached policies for its
     * standard alignments.
     */
    public static BoxPolicy create(Object alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }
}
