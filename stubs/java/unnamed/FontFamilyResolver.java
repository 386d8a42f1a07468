package unnamed;

/** Stand-in for Compose's FontFamily.Resolver (compared by identity). */
public interface FontFamilyResolver {
}
