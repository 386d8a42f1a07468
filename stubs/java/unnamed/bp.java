package unnamed;

/** Stand-in for Compose's runtime checks and the reference-group key object. */
public final class bp {
    public static final Object e = new Object();

    public static void b(String message) {
        throw new IllegalStateException("Compose Runtime internal error. " + message);
    }
}
