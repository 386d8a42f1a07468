package unnamed;

/** Stand-in for kotlinx.coroutines' JobSupport Empty state (package-private there): active or not. */
public final class ActiveFlag {
    public final boolean isActive;

    public ActiveFlag(boolean isActive) {
        this.isActive = isActive;
    }
}
