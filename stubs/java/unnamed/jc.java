package unnamed;

import kotlin.KotlinNothingValueException;

/** Stand-in for Compose's TextInclusionStrategy (a type only here) and for Kotlin's throw helpers. */
public final class jc {
    /** Kotlin's error(message). */
    public static void g(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's require(false) with a message. */
    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Ends a path that cannot return. */
    public static void d() {
        throw new KotlinNothingValueException();
    }
}
