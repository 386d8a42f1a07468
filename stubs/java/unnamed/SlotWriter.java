package unnamed;

/**
 * Stand-in for Compose's SlotWriter, over the same five-int group records as SlotReader (key, flags,
 * parent, size, first slot), with no gap.
 */
public final class SlotWriter {
    public boolean w;
    /** The current parent group, or -1. */
    public int v = -1;
    public int[] b = new int[0];
    /** The current slot index. */
    public int i;
    /** Node-count offsets by group. */
    public MutableIntObjectMap s;
    public Object[] slots = new Object[0];

    /** The number of groups. */
    public int o() {
        return b.length / 5;
    }

    /** The parent of the group at the address. */
    public int D(int[] groups, int address) {
        return groups[address * 5 + 2];
    }

    /** The first slot of the group at the address. */
    public int M(int[] groups, int address) {
        return groups[address * 5 + 4];
    }

    /** The address of the group. */
    public int q(int group) {
        return group;
    }

    /** The slot index where the group starts. */
    public int r(int group) {
        return group < o() ? b[group * 5 + 4] : slots.length;
    }

    /** The group's node. */
    public Object s(int group) {
        return slots[b[group * 5 + 4]];
    }

    /** The group's data. */
    public Object N(int group) {
        return null;
    }

    /** The group's object key, or null. */
    public Object b(int group) {
        return (b[group * 5 + 1] & SlotReader.OBJECT_KEY) != 0 ? slots[b[group * 5 + 4]] : null;
    }
}
