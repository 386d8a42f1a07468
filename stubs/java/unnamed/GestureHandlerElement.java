package unnamed;

/** Stand-in for Compose's pointer-input element with a handler: a modifier element that only carries its argument. */
public final class GestureHandlerElement implements Modifier {
    public final GestureHandler value;

    public GestureHandlerElement(GestureHandler value) {
        this.value = value;
    }
}
