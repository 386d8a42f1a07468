package unnamed;

/** Stand-in for Compose's IntRef. */
public final class IdHolder {
    public int value;
}
