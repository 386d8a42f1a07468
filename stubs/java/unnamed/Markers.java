package unnamed;

/** Stand-in for material3's RippleDefaults.RippleAlpha. */
public final class Markers {
    public static final Object NONE = new Object();
}
