package unnamed;

/** Stand-in for Compose's MutableState. */
public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
