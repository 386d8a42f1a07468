package unnamed;

/** Stand-in for an unused default animation spec. */
public final class FlingSpecs {
    public static final HandlerSpec DEFAULT = new HandlerSpec();
}
