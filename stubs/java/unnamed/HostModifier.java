package unnamed;

/** Stand-in for a navigation host's modifier element: it only carries its arguments. */
public final class HostModifier implements Modifier {
    public final HostState state;
    public final HostAlignment alignment;
    public final HostConfig config;

    public HostModifier(HostState state, HostAlignment alignment, HostConfig config) {
        this.state = state;
        this.alignment = alignment;
        this.config = config;
    }
}
