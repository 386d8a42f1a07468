package unnamed;

/** Stand-in for Compose's CompositionContextImpl reference: e is its identity. */
public final class f70 extends s61 {
    public dp e;
}
