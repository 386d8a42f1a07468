package unnamed;

/** Stand-in for Compose's IntRef. */
public final class bs0 {
    public int b;
}
