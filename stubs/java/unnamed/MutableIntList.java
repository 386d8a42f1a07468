package unnamed;

import java.util.Arrays;

/** Stand-in for androidx.collection MutableIntList: values a, size b. */
public final class MutableIntList {
    public int[] a = new int[16];
    public int b;

    /**
     * Doubles when full; the library grows capacity by half instead.
     */
    public void a(int value) {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2);
        }
        a[b++] = value;
    }

    public int c(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + (b - 1));
        }
        return a[index];
    }

    public void e(int index, int value) {
        c(index);
        a[index] = value;
    }

    public void d(int index) {
        c(index);
        System.arraycopy(a, index + 1, a, index, b - index - 1);
        b--;
    }
}
