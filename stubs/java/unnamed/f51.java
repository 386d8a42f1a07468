package unnamed;

/** Stand-in for androidx.credentials ProviderCreateCredentialRequest: the request (an os for a password) and the calling app. */
public final class f51 {
    public final Object a;
    public final ti b;

    public f51(Object a, ti b) {
        this.a = a;
        this.b = b;
    }
}
