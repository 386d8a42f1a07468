package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's MotionDurationScale: a coroutine context element giving the animation speed factor. */
public interface ContextElement extends CoroutineContext.Element {
    CoroutineContext.Key<ContextElement> KEY = new CoroutineContext.Key<ContextElement>() {
    };

    float getWeight();

    Object fold(Function2 operation, Object initial);

    @Override
    default CoroutineContext.Key<?> getKey() {
        return KEY;
    }

    @Override
    default Object fold(Object initial, Function2 operation) {
        return fold(operation, initial);
    }
}
