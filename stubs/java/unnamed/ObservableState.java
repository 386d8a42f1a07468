package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's mutableStateOf(value, policy): a value holder; or, made from a function,
 * derivedStateOf: its value is read from other state (e.g. a view model's flow) each time.
 */
public class ObservableState implements MutableValue {
    private Object value;
    private Function0 source;

    public ObservableState(Function0 source) {
        this.source = source;
    }

    public ObservableState(Object value, UiConstants policy) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return source != null ? source.invoke() : value;
    }

    @Override
    public void setValue(Object value) {
        this.source = null;
        this.value = value;
    }
}
