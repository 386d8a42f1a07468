package unnamed;

/** Stand-in for androidx.credentials CreatePasswordRequest: the id (username) and the password. */
public final class CreatePasswordRequest {
    public final String id;
    public final String password;

    public CreatePasswordRequest(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
