package unnamed;

/** Stand-in for Compose's pointer-input element: a modifier element that only carries its argument. */
public final class PointerCallbackElement implements Modifier {
    public final PointerCallback value;

    public PointerCallbackElement(PointerCallback value) {
        this.value = value;
    }
}
