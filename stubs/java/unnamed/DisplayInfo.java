package unnamed;

/** Stand-in for androidx.credentials CreateCredentialRequest.DisplayInfo. */
public final class DisplayInfo {
    public final CharSequence userId;

    /**
     * An empty userId is accepted here, but androidx.credentials rejects it.
     */
    public DisplayInfo(CharSequence userId) {
        this.userId = userId;
    }
}
