package unnamed;

/** Stand-in for Compose's RememberManager (a type only here). */
public class Frame {
}
