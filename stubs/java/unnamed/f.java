package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stand-in for the LaunchedEffect of rememberMutableState: the state tells whether any interaction is going on. */
public final class f implements Function2 {
    public final sr0 source;
    public final MutableValue state;
    public final Object completion;
    public final byte tag;

    public f(sr0 source, MutableValue state, Object completion, byte tag) {
        this.source = source;
        this.state = state;
        this.completion = completion;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        state.setValue(!source.interactions.isEmpty());
        return Unit.INSTANCE;
    }
}
