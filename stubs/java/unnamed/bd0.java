package unnamed;

import java.util.HashMap;

/** Stand-in for androidx MutableIntObjectMap. */
public final class bd0 {
    public final HashMap<Integer, Object> map = new HashMap<>();

    public Object b(int key) {
        return map.get(key);
    }
}
