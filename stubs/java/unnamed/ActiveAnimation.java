package unnamed;

/** Stand-in for material3's ripple node: its settings, colour and alpha providers, and whether it runs. */
public final class ActiveAnimation {
    public final Density interactionSource;
    public final boolean bounded;
    public final float radius;
    public final EndListener color;
    public final SessionUpdateTask alpha;
    public boolean running;

    public ActiveAnimation(Density interactionSource, boolean bounded, float radius, EndListener color, SessionUpdateTask alpha) {
        this.interactionSource = interactionSource;
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
        this.alpha = alpha;
    }
}
