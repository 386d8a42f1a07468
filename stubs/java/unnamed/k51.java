package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's source-information collector: records one entry per group. */
public final class k51 extends sf {
    public final Object source;

    public k51(og1 reader) {
        this.source = reader;
    }

    public k51(sg1 writer) {
        this.source = writer;
    }

    @Override
    public void f(int slot, Object node, Object data, Object child) {
        ((ArrayList<Object>) a).add(new Object[]{slot, node, data, child});
    }
}
