package unnamed;

/** Stand-in for Compose's PointerInputEventHandler (a type only here). */
public interface PointerCallback {
}
