package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The bound reference core::entry of the fill path: looks an entry up by name (SyncBridge.loadEntry), null when missing. */
public final class EntryReference extends FunctionReferenceImpl implements Function1 {
    public EntryReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object name) {
        return ((SyncBridge) receiver).loadEntry((String) name);
    }
}
