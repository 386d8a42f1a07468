package unnamed;

/** Stand-in for Compose's Modifier.Node: e is the node itself, r whether it is attached. */
public class fq0 implements wy {
    public fq0 e = this;
    public boolean r;
    public cu0 coordinator;
}
