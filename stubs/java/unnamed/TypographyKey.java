package unnamed;

/** Stand-in for Material's TypographyKeyTokens. */
public enum TypographyKey {
    TitleLarge
}
