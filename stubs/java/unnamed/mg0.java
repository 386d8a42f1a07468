package unnamed;

/** Stand-in for Compose's LayoutDirection. */
public enum mg0 {
    Ltr, Rtl
}
