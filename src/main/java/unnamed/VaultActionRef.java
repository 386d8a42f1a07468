package unnamed;

/** BoundMethodReference under the name LanSyncContent gives it (one class: this adds nothing). */
public class VaultActionRef extends BoundMethodReference {
    public VaultActionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags, tag);
    }
}
