package unnamed;

import java.util.HashMap;

/** Stand-in for androidx MutableIntObjectMap. */
public final class MutableIntObjectMap {
    /**
     * Boxed Integer keys in a HashMap, unlike the library's primitive open-addressed table.
     */
    public final HashMap<Integer, Object> map = new HashMap<>();

    public Object get(int key) {
        return map.get(key);
    }
}
