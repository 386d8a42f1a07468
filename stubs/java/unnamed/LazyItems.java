package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

/** Stand-in for Compose's LazyListScope: the items a lazy column shows, each a composable (item scope, composer, changed). */
public final class LazyItems {
    final ArrayList<Object[]> items = new ArrayList<>();

    public void item(Object key, Function3 content) {
        items.add(new Object[]{key, content});
    }
}
