package unnamed;

/** Stand-in for a navigation host's alignment (a type only here). */
public interface HostAlignment {
}
