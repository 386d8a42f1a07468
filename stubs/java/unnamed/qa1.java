package unnamed;

/** Stand-in for androidx.collection's EmptyGroup metadata. */
public final class qa1 {
    public static final long[] a = {0x80808080808080ffL};
}
