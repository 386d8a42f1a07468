package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's source-information collector: records one entry per group. */
public final class GroupSourceCollector extends GroupCollector {
    public final Object source;

    public GroupSourceCollector(SlotReader reader) {
        this.source = reader;
    }

    public GroupSourceCollector(SlotWriter writer) {
        this.source = writer;
    }

    @Override
    public void record(int slot, Object node, Object data, Object child) {
        ((ArrayList<Object>) entries).add(new Object[]{slot, node, data, child});
    }
}
