package unnamed;

/** Stand-in for Compose's conditional element: a modifier element that only carries its argument. */
public final class ConditionalElement implements Modifier {
    public final ConditionalTarget value;

    public ConditionalElement(ConditionalTarget value) {
        this.value = value;
    }
}
