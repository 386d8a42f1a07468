package unnamed;

/** Stand-in for material3's LocalRippleConfiguration. */
public final class SessionKeys {
    public static final LocalProvider KEY = new LocalProvider(new SessionRecord());
}
