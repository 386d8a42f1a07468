package unnamed;

/** When the online account's lock began and ends. */
public final class LockPeriod {
    public final String began;
    public final String ends;

    public LockPeriod(String began, String ends) {
        this.began = began;
        this.ends = ends;
    }
}
