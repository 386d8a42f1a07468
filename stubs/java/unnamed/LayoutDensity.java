package unnamed;

/** Stand-in for Compose's Density: density and font scale. */
public interface LayoutDensity {
    float getDensity();

    float getFontScale();
}
