package unnamed;

/** Stand-in for Compose's ProvidedValue: a composition local with the value given for it. */
public final class ProvidedValue {
    public final LocalProvider local;
    public final Object value;

    public ProvidedValue(LocalProvider local, Object value) {
        this.local = local;
        this.value = value;
    }
}
