package unnamed;

/** Stand-in for Compose's ProvidableCompositionLocal: holds the value in force. */
public class LocalProvider {
    public Object value;

    public LocalProvider(Object defaultValue) {
        this.value = defaultValue;
    }

    public ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }
}
