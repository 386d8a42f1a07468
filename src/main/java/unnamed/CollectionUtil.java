/*
 * Gives an iterable's size via Kotlin's collectionSizeOrDefault, falling back to 10.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtil {
    /**
     * For example, a 3-element List gives 3, while a plain Iterable that is no Collection gives
     * 10.
     */
    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
