package unnamed;

/** Stand-in for a fixed-size pool of unknown role (only an unused static makes one): its slots. */
public final class SizedPool {
    public final Object[] slots;

    public SizedPool(int size) {
        this.slots = new Object[size];
    }
}
