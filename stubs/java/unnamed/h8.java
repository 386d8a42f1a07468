package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for a remembered Function0 over a state: it reads the state's value. */
public final class h8 implements Function0 {
    public final MutableValue state;
    public final byte tag;

    public h8(MutableValue state, byte tag) {
        this.state = state;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
