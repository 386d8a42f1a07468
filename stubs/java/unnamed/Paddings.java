package unnamed;

/** Stand-in for Compose's Modifier.padding(horizontal, vertical); a set mask bit takes the default 0. */
public final class Paddings {
    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int mask) {
        return modifier.then(new PaddingElement((mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical));
    }
}
