package unnamed;

/**
 * Stand-in for Compose's SlotWriter, over the same five-int group records as SlotReader (key, flags,
 * parent, size, first slot), with no gap.
 */
public final class SlotWriter {
    /** Whether the writer is closed. */
    public boolean closed;
    /** The current parent group, or -1. */
    public int parent = -1;
    public int[] groups = new int[0];
    /** The current slot index. */
    public int currentSlot;
    /** Node-count offsets by group. */
    public MutableIntObjectMap nodeCountOffsets;
    public Object[] slots = new Object[0];

    /** The number of groups. */
    public int getSize() {
        return groups.length / 5;
    }

    /** The parent of the group at the address. */
    public int parentOf(int[] groups, int address) {
        return groups[address * 5 + 2];
    }

    /** The first slot of the group at the address. */
    public int firstSlotOf(int[] groups, int address) {
        return groups[address * 5 + 4];
    }

    /** The address of the group. */
    public int groupAddress(int group) {
        return group;
    }

    /** The slot index where the group starts. */
    public int slotIndex(int group) {
        return group < getSize() ? groups[group * 5 + 4] : slots.length;
    }

    /** The group's node. */
    public Object node(int group) {
        return slots[groups[group * 5 + 4]];
    }

    /** The group's data. */
    public Object groupAux(int group) {
        return null;
    }

    /** The group's object key, or null. */
    public Object groupObjectKey(int group) {
        return (groups[group * 5 + 1] & SlotReader.OBJECT_KEY) != 0 ? slots[groups[group * 5 + 4]] : null;
    }
}
