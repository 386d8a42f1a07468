package unnamed;

/**
 * Stand-in for Compose's SlotReader. groups holds five ints per group: key, flags, parent, size,
 * first slot; the slots are in the table.
 */
public final class SlotReader {
    /** Group flag: the group is a node. */
    public static final int NODE = 0x40000000;
    /** Group flag: the group has an object key. */
    public static final int OBJECT_KEY = 0x20000000;
    /** Group flag: the group or one of its children holds a mark. */
    public static final int MARK = 0x04000000;

    /** The slot table. */
    public static final class Table {
        public final Object[] slots;

        public Table(Object[] slots) {
            this.slots = slots;
        }

        /** The first slot of the group, or null. */
        public Object firstSlot(int group) {
            return null;
        }
    }

    public final Table table;
    public final int[] groups;

    public SlotReader(Table table, int[] groups) {
        this.table = table;
        this.groups = groups;
    }

    public int parent(int group) {
        return groups[group * 5 + 2];
    }

    public Anchor anchor(int group) {
        return new Anchor(group);
    }

    public boolean isNode(int group) {
        return (groups[group * 5 + 1] & NODE) != 0;
    }

    public Object objectKey(int[] groups, int group) {
        return table.slots[groups[group * 5 + 4]];
    }

    public int groupKey(int group) {
        return groups[group * 5];
    }

    public boolean hasObjectKey(int group) {
        return (groups[group * 5 + 1] & OBJECT_KEY) != 0;
    }

    public Object groupGet(int group, int index) {
        return table.slots[groups[group * 5 + 4] + index];
    }

    public boolean containsMark(int group) {
        return (groups[group * 5 + 1] & MARK) != 0;
    }
}
