package unnamed;

/** Stand-in for Compose's TextLayoutState holder: the last layout result. */
public final class gp1 {
    public fp1 a;
}
