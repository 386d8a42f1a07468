package unnamed;

import java.util.Arrays;

/**
 * Stand-in for androidx.collection MutableScatterMap: keys b and values c by slot; metadata a holds
 * one byte per slot, eight to a long, below 0x80 for a full slot and 0x80 for an empty one; the
 * last long is a sentinel. No hashing: slots are searched in order.
 */
public final class MutableScatterMap {
    public long[] a;
    public Object[] b;
    public Object[] c;

    public MutableScatterMap() {
        resize(8);
    }

    private void resize(int capacity) {
        long[] metadata = new long[capacity / 8 + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
        Object[] keys = new Object[capacity];
        Object[] values = new Object[capacity];
        if (b != null) {
            System.arraycopy(b, 0, keys, 0, b.length);
            System.arraycopy(c, 0, values, 0, c.length);
            System.arraycopy(a, 0, metadata, 0, a.length - 1);
        }
        a = metadata;
        b = keys;
        c = values;
    }

    private boolean full(int slot) {
        return (a[slot >> 3] >> ((slot & 7) << 3) & 0xffL) < 0x80L;
    }

    private void mark(int slot, long value) {
        int shift = (slot & 7) << 3;
        a[slot >> 3] = a[slot >> 3] & ~(0xffL << shift) | value << shift;
    }

    private int find(Object key) {
        for (int slot = 0; slot < b.length; slot++) {
            if (full(slot) && BooleanUtil.areEqual(b[slot], key)) {
                return slot;
            }
        }
        return -1;
    }

    public Object g(Object key) {
        int slot = find(key);
        return slot < 0 ? null : c[slot];
    }

    public void j(Object key) {
        int slot = find(key);
        if (slot >= 0) {
            k(slot);
        }
    }

    public void k(int slot) {
        mark(slot, 0x80L);
        b[slot] = null;
        c[slot] = null;
    }

    /** The key's slot, or ~slot of a slot now reserved for it. */
    public int f(Object key) {
        int slot = find(key);
        if (slot >= 0) {
            return slot;
        }
        for (slot = 0; slot < b.length && full(slot); slot++) {
        }
        if (slot == b.length) {
            resize(b.length * 2);
        }
        mark(slot, 0L);
        return ~slot;
    }
}
