package unnamed;

/** Stand-in for Compose's Arrangement.Start. */
public final class Spacings {
    public static final HorizontalSpacing START = () -> 0f;
}
