/*
 * Acts as one coroutine context element whose only varying behaviour is its weight: kind 0 gives
 * 0.0 and any other kind gives 1.0. The plus, get and minusKey methods defer to the Element
 * default implementations in both branches. So combining, lookup and removal work as for any lone
 * element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContextElement implements ContextElement {
    public final byte kind;

    public EmptyContextElement(byte kind) {
        this.kind = kind;
    }

    /**
     * Shared kind-0 instance, so its weight is 0.0.
     */
    public static final EmptyContextElement EMPTY = new EmptyContextElement((byte) 0);

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (kind) {
            case 0: {
                return CoroutineContext.Element.DefaultImpls.plus(this, context);
            }

            default: {
                return CoroutineContext.Element.DefaultImpls.plus(this, context);
            }
        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        switch (kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.get(this, key);

            default:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
        }
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        switch (kind) {
            case 0:
                return operation.invoke(initial, this);

            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        switch (kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);

            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        }
    }

    @Override
    public final float getWeight() {
        switch (kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }
}
