package unnamed;

/** Stand-in for Compose's CacheDrawScope: a density whose owner knows the layout direction. */
public class DrawingScope extends Density {
    public Owner owner;

    /** Stand-in for the cache parameters the scope draws for. */
    public interface Owner {
        LayoutDirection getLayoutDirection();
    }
}
