package unnamed;

/** Stand-in for Compose's TextInclusionStrategy.ContainsCenter. */
public final class ua1 {
    public static final jc p = new jc();
}
