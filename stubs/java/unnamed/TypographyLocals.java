package unnamed;

/** Stand-in for Material's LocalTypography. */
public final class TypographyLocals {
    public static final LocalKey localTypography = new LocalKey(new Typography());
}
