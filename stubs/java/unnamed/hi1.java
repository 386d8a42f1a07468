package unnamed;

/** Stand-in for Compose's resolveDefaults(style, direction): the stand-in's styles have no defaults to fill in. */
public final class hi1 {
    public static wp1 h(wp1 style, mg0 direction) {
        return style;
    }
}
