package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The semantics block of a selection handle: which handle it is and where (start flag, packed position). */
public final class HandleSemanticsLambda implements Function1 {
    public final OffsetProvider offsetProvider;
    public final boolean isStartHandle;
    public final boolean isLeft;

    public HandleSemanticsLambda(OffsetProvider offsetProvider, boolean isStartHandle, boolean isLeft) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.isLeft = isLeft;
    }

    @Override
    public Object invoke(Object config) {
        ((SemanticsConfig) config).properties.put(HandleSemantics.positionKey, new Object[]{isStartHandle, offsetProvider.provide()});
        return Unit.INSTANCE;
    }
}
