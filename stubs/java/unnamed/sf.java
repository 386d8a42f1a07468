package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's group-path collector: a holds what f recorded. */
public abstract class sf {
    public Object a = new ArrayList<Object>();

    public abstract void f(int slot, Object node, Object data, Object child);
}
