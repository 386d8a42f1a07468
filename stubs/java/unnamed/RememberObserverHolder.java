package unnamed;

/** Stand-in for Compose's RememberObserverHolder: the wrapped observer. */
public final class RememberObserverHolder {
    public ReusableRememberObserver wrapped;
}
