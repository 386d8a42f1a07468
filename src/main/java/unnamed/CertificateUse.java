package unnamed;

import java.util.List;

/** A site or app where an entry was used, with the app's signing certificates. */
public final class CertificateUse {
    public final String key;
    public final String site;
    public final String app;
    public final List<String> certificates;
    public final String label;
    public final String detail;

    public CertificateUse(String key, String site, String app, List<String> certificates, String label, String detail) {
        this.key = key;
        this.site = site;
        this.app = app;
        this.certificates = certificates;
        this.label = label;
        this.detail = detail;
    }
}
