package unnamed;

/** Stand-in for Compose's runtime checks and the reference-group key object. */
public final class RuntimeChecks {
    public static final Object REFERENCE_KEY = new Object();

    public static void composeRuntimeError(String message) {
        throw new IllegalStateException("Compose Runtime internal error. " + message);
    }
}
