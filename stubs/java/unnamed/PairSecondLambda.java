package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for the tagged converter lambdas of LambdaPair; their bodies are unknown, so they hand the value on. */
public final class PairSecondLambda implements Function1 {
    public final byte tag;

    public PairSecondLambda(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
