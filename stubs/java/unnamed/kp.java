package unnamed;

/** Stand-in for Compose's requireCoordinator(node, kind). */
public final class kp {
    public static cu0 H(wy node, int kind) {
        cu0 coordinator = ((fq0) node).coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("The node is not placed");
        }
        return coordinator;
    }
}
