/*
 * Measures nothing, unlike Compose's Box policy.
 */
package unnamed;

/** Stand-in for Compose's Box measure policy. */
public final class BoxPolicy {
    public final Object alignment;
    public final boolean propagateMinConstraints;

    public BoxPolicy(Object alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
