package unnamed;

/** BoundMethodReference under the name DatabaseSyncUiKt gives it (one class: this adds nothing). */
public class ViewModelMethodReference extends BoundMethodReference {
    public ViewModelMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags, tag);
    }
}
