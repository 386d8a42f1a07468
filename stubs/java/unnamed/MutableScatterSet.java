package unnamed;

import java.util.LinkedHashSet;

/** Stand-in for androidx.collection MutableScatterSet. */
public final class MutableScatterSet {
    /**
     * Iterates in insertion order, which androidx.collection's hash-based set does not promise.
     */
    public final LinkedHashSet<Object> set = new LinkedHashSet<>();

    public void a(Object element) {
        set.add(element);
    }

    public boolean l(Object element) {
        return set.remove(element);
    }

    public boolean g() {
        return set.isEmpty();
    }
}
