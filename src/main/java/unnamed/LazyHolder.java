package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** A value made once, on first read, by the given factory (a thread-safe kotlin.Lazy). */
public final class LazyHolder {
    private final Lazy<Object> lazy;

    public LazyHolder(Function0<?> factory) {
        this.lazy = LazyKt.<Object>lazy(factory);
    }

    public final Object getValue() {
        return lazy.getValue();
    }
}
