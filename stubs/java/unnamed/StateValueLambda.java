package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for a remembered Function0 over a state: it reads the state's value. */
public final class StateValueLambda implements Function0 {
    public final MutableValue state;

    public StateValueLambda(MutableValue state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
