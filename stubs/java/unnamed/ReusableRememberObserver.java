package unnamed;

/** Stand-in for Compose's ReusableRememberObserver (a type only here). */
public class ReusableRememberObserver {
}
