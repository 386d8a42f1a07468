package unnamed;

/** Stand-in for a navigation host's state (a type only here). */
public interface HostState {
}
