package unnamed;

/** Stand-in for the key passed to js1.s. */
public final class yd0 {
    public static final Object f = new Object();
}
