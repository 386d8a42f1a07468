package unnamed;

/** Stand-in for Compose's onSizeChanged element: a modifier element that only carries its argument. */
public final class SizeChangedElement implements Modifier {
    public final kotlin.jvm.functions.Function1 value;

    public SizeChangedElement(kotlin.jvm.functions.Function1 value) {
        this.value = value;
    }
}
