package unnamed;

/** Stand-in for the storage of androidx.collection's SimpleArrayMap: sorted hashes and their keys. */
public final class HashArrayMap {
    public int size;
    public int[] hashes = new int[0];
    public Object[] keys = new Object[0];
}
