package unnamed;

/** Stand-in for Material's ShapeKeyTokens. */
public enum ShapeKey {
    CornerLarge
}
