package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's group-path collector: entries holds what record recorded. */
public abstract class GroupCollector {
    public Object entries = new ArrayList<Object>();

    public abstract void record(int slot, Object node, Object data, Object child);
}
