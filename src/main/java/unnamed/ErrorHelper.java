package unnamed;

/** The failure Kotlin's reduce throws on an empty collection. */
public final class ErrorHelper {
    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }
}
