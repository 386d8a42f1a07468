package unnamed;

import kotlin.KotlinNothingValueException;

/** Stand-in for Kotlin's throw helpers. */
public final class Throws {
    /** Kotlin's error(message). */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's require(false) with a message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Ends a path that cannot return. */
    public static void nothingValue() {
        throw new KotlinNothingValueException();
    }
}
