package unnamed;

/** Stand-in for androidx.credentials CreatePasswordRequest: the id (username) and the password. */
public final class os {
    public final String d;
    public final String e;

    public os(String d, String e) {
        this.d = d;
        this.e = e;
    }
}
