package unnamed;

/** Stand-in for two composition locals that ButtonGroup provides and CredentialIcon reads. */
public final class pm1 {
    public static final LocalProvider a = new LocalProvider(null);
    public static final LocalProvider b = new LocalProvider(null);
}
