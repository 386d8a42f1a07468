package unnamed;

/** Stand-in for Compose's TextInclusionStrategy (a type only here) and its ContainsCenter. */
public final class TextInclusionStrategy {
    public static final TextInclusionStrategy CONTAINS_CENTER = new TextInclusionStrategy();
}
