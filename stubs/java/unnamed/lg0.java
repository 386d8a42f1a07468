package unnamed;

/** Stand-in for Compose's LayoutCoordinates. Positions and sizes are packed, x or width in the high 32 bits. */
public interface lg0 {
    long u(long windowPosition);

    long h(long localPosition);

    long j(long localPosition);

    c61 K(lg0 child, boolean clip);

    long N();

    lg0 l();
}
