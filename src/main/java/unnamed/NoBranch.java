/*
 * Throws Kotlin's NoWhenBranchMatchedException for a when that matched no branch; it never returns
 * normally.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's exhaustive-when failure. */
public final class NoBranch {
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
