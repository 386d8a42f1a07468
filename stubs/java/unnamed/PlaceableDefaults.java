package unnamed;

/** Stand-in for Compose's default Constraints(): no minimum, no maximum. */
public final class PlaceableDefaults {
    public static final long DEFAULT_ALIGNMENT = ConstraintsUtil.pack(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
}
