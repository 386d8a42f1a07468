package unnamed;

/** Stand-in for kotlinx.coroutines' IncompleteStateBox (package-private there): a boxed state. */
public final class BoxedValue {
    public final Object value;

    public BoxedValue(Object value) {
        this.value = value;
    }
}
