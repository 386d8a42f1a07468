package unnamed;

/** Stand-in for Compose's RememberObserverHolder: the wrapped observer. */
public final class m70 {
    public s61 a;
}
