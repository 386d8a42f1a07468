package unnamed;

/**
 * Stand-in for two androidx.credentials classes R8 merged: GetCredentialResponse (tag 11, e = the
 * credential) and ProviderGetCredentialRequest (tag 12, e = the credential options, f = the
 * calling app as a ti).
 */
public final class q4 {
    public final Object e;
    public final Object f;
    public final byte tag;

    public q4(Object e, byte tag) {
        this(e, null, tag);
    }

    public q4(Object e, Object f, byte tag) {
        this.e = e;
        this.f = f;
        this.tag = tag;
    }
}
