package unnamed;

/** Stand-in for Compose's selection OffsetProvider: a packed offset. */
public interface OffsetProvider {
    long provide();
}
