/*
 * Gap only; Compose's one also positions children.
 */
package unnamed;

/** Stand-in for Compose's Arrangement.spacedBy(space, alignment). */
public final class SpacedArrangement implements HorizontalSpacing {
    public final float space;
    public final ArrangementAlignment alignment;

    public SpacedArrangement(float space, ArrangementAlignment alignment) {
        this.space = space;
        this.alignment = alignment;
    }

    @Override
    public float spacing() {
        return space;
    }
}
