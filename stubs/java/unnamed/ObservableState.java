package unnamed;

/** Stand-in for Compose's mutableStateOf(value, policy): a value holder. */
public class ObservableState implements MutableValue {
    private Object value;

    public ObservableState(Object value, UiConstants policy) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
