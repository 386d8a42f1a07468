package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Collection helpers over the Kotlin stdlib. */
public final class CollectionUtils {
    /** Kotlin's plus: the elements of both, as a new ArrayList. */
    public static ArrayList concat(Collection first, Iterable second) {
        return new ArrayList<>(CollectionsKt.plus(first, second));
    }
}
