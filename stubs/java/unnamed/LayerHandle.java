package unnamed;

/** Stand-in for Compose's GraphicsLayer (a type only here). */
public interface LayerHandle {
}
