package unnamed;

/** Stand-in for Compose's pointer-input handler (a type only here). */
public interface GestureHandler {
}
