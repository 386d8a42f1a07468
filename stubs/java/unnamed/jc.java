package unnamed;

import kotlin.KotlinNothingValueException;

/** Stand-in for Compose's TextInclusionStrategy (a type only here) and for Kotlin's throw helpers. */
public final class jc {
    /** Kotlin's error(message). */
    public static void g(String message) {
        throw new IllegalStateException(message);
    }

    /** Ends a path that cannot return. */
    public static void d() {
        throw new KotlinNothingValueException();
    }
}
