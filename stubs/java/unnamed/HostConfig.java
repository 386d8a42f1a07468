package unnamed;

/** Stand-in for a navigation host's configuration (a type only here). */
public interface HostConfig {
}
