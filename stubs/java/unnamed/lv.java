package unnamed;

/** Stand-in for Compose's Density: density (b) and font scale (m). */
public interface lv {
    float b();

    float m();
}
