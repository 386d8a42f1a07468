package unnamed;

/** Stand-in for Compose's CompositionLocal that is only read (consume): it holds its value. */
public class LocalKey {
    public final Object value;

    public LocalKey(Object value) {
        this.value = value;
    }
}
