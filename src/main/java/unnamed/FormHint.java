package unnamed;

/** The web domain and scheme a field inherits from the nearest node that names a domain. */
public final class FormHint {
    public final String domain;
    public final String scheme;

    public FormHint(String domain, String scheme) {
        this.domain = domain;
        this.scheme = scheme;
    }
}
