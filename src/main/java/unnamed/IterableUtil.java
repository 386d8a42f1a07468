/*
 * Wraps Kotlin's joinToString for Java callers, putting the library default in place of each null
 * separator, prefix, postfix or truncation marker.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class IterableUtil {
    /** A null argument takes joinToString's default. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, int mask) {
        return CollectionsKt.joinToString(items, separator == null ? ", " : separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, truncated == null ? "..." : truncated, null);
    }
}
