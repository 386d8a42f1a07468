package unnamed;

/** Stand-in for Compose's Selectable: its text layout and coordinates, null when not laid out. */
public interface Selectable {
    TextLayoutState getTextLayoutState();

    LayoutCoordinates getLayoutCoordinates();
}
