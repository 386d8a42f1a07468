package unnamed;

/** Stand-in for Compose's Density (and the InteractionSource a ripple reads; a type only there). */
public class Density {
}
