package unnamed;

/** Stand-in for Compose's graphics-layer element: a modifier element that only carries its argument. */
public final class LayerModifierElement implements Modifier {
    public final LayerHandle value;

    public LayerModifierElement(LayerHandle value) {
        this.value = value;
    }
}
