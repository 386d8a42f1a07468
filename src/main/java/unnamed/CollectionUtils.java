package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Collection helpers over the Kotlin stdlib. */
public final class CollectionUtils {
    /** Kotlin's plus: the elements of both, as a new ArrayList. */
    public static ArrayList concat(Collection first, Iterable second) {
        return new ArrayList<>(CollectionsKt.plus(first, second));
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** Kotlin's first: the first element; NoSuchElementException when empty. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }
}
