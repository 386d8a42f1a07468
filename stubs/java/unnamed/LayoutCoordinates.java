package unnamed;

/** Stand-in for Compose's LayoutCoordinates. Positions and sizes are packed, x or width in the high 32 bits. */
public interface LayoutCoordinates {
    long windowToLocal(long windowPosition);

    long localToWindow(long localPosition);

    long localToRoot(long localPosition);

    FloatRect localBoundingBoxOf(LayoutCoordinates child, boolean clip);

    long getSize();

    LayoutCoordinates getParentLayoutCoordinates();
}
