package unnamed;

/** Stand-in for Compose's Arrangement.Horizontal: the space put between a row's children, in dp. */
public interface HorizontalSpacing {
    float spacing();
}
