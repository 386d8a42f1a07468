/*
 * Converts a list of Kotlin pairs to a map; a later pair wins on a duplicate key.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtil {
    public static Map toMap(List pairs) {
        return MapsKt.toMap((Iterable) pairs);
    }
}
