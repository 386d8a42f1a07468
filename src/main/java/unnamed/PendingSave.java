package unnamed;

/** A login submitted in another app, waiting (under a one-time key in PendingSaves) to be saved. */
public final class PendingSave {
    public final FillInfo info;
    public final String username;
    public final String password;
    /** On the TimeSource clock. */
    public final long createdMillis = ((Number) TimeSource.clock.now()).longValue();

    public PendingSave(FillInfo info, String username, String password) {
        this.info = info;
        this.username = username;
        this.password = password;
    }
}
