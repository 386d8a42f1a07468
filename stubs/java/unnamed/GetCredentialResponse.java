package unnamed;

/** Stand-in for androidx.credentials GetCredentialResponse: the credential (a PasswordCredential). */
public final class GetCredentialResponse {
    public final Object credential;

    public GetCredentialResponse(Object credential) {
        this.credential = credential;
    }
}
