package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stand-in for the LaunchedEffect of rememberMutableState: the state tells whether any interaction is going on. */
public final class InteractionStateEffect implements Function2 {
    public final InteractionSource source;
    public final MutableValue state;
    public final Object completion;

    public InteractionStateEffect(InteractionSource source, MutableValue state, Object completion) {
        this.source = source;
        this.state = state;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        state.setValue(!source.interactions.isEmpty());
        return Unit.INSTANCE;
    }
}
