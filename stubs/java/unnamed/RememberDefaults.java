package unnamed;

/** Stand-in for Compose's Composer.Empty: the marker of a remembered slot not yet written. */
public final class RememberDefaults {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
