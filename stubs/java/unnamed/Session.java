package unnamed;

/** Stand-in for material3's DelegatingThemeAwareRippleNode: the ripple it runs, and its settings. */
public class Session {
    public ActiveAnimation animation;
    public Density decay;
    public boolean clamp;
    public float velocity;

    public void startAnimation(ActiveAnimation animation) {
        animation.running = true;
    }

    public void cancelAnimation(ActiveAnimation animation) {
        animation.running = false;
    }
}
