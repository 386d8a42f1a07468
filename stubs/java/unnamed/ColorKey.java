package unnamed;

/** Stand-in for Material's ColorSchemeKeyTokens. */
public enum ColorKey {
    OnSurfaceVariant, OutlineVariant, Primary, SecondaryContainer
}
