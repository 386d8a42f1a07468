package unnamed;

/** Stand-in for androidx.credentials CreatePasswordRequest: the id (username) and the password. */
public final class CreatePasswordRequest {
    public final String d;
    public final String e;

    public CreatePasswordRequest(String d, String e) {
        this.d = d;
        this.e = e;
    }
}
