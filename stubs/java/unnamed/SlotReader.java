package unnamed;

/**
 * Stand-in for Compose's SlotReader. b holds five ints per group: key, flags, parent, size, first
 * slot; the slots are in the table a.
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
        public Object f(int group) {
            return null;
        }
    }

    public final Table a;
    public final int[] b;

    public SlotReader(Table table, int[] groups) {
        this.a = table;
        this.b = groups;
    }

    public int q(int group) {
        return b[group * 5 + 2];
    }

    public Anchor a(int group) {
        return new Anchor(group);
    }

    public boolean k(int group) {
        return (b[group * 5 + 1] & NODE) != 0;
    }

    public Object p(int[] groups, int group) {
        return a.slots[groups[group * 5 + 4]];
    }

    public int i(int group) {
        return b[group * 5];
    }

    public boolean j(int group) {
        return (b[group * 5 + 1] & OBJECT_KEY) != 0;
    }

    public Object h(int group, int index) {
        return a.slots[b[group * 5 + 4] + index];
    }

    public boolean d(int group) {
        return (b[group * 5 + 1] & MARK) != 0;
    }
}
