package unnamed;

import java.util.List;

/**
 * The app or site a fill or save is for. domain and scheme are the form's web site (trusted only
 * when browser is true: a known browser whose signature verified); title is the first web domain
 * found anywhere in the form; certificates hold one digest per signing certificate of the app
 * (PackageUtils.certificateDigest), empty when they could not be read.
 */
public final class FillInfo {
    public final String packageName;
    public final String domain;
    public final String scheme;
    public final boolean browser;
    public final String title;
    public final List<String> certificates;

    public FillInfo(String packageName, String domain, String scheme, boolean browser, String title, List<String> certificates) {
        this.packageName = packageName;
        this.domain = domain;
        this.scheme = scheme;
        this.browser = browser;
        this.title = title;
        this.certificates = certificates;
    }

    /** What a fill goes into (the fill confirmation names it): the verified browser's site, else the app's package. */
    public final String targetName() {
        return browser && domain != null ? domain : packageName;
    }

    /** A caution when the form names a site that no verified browser vouches for, else null. */
    public final String warning() {
        return !browser && domain != null ? "This app says the form belongs to " + domain + ", which ZaltaLix cannot check." : null;
    }

    /** The signing-certificate digests joined by the separator, or null when they are unknown. */
    public final String signature(String separator) {
        return certificates.isEmpty() ? null : String.join(separator, certificates);
    }

    /** The line under "Search/Unlock ZaltaLix": the site, else the title, else the package ("" hides it). */
    public final String subtitle() {
        if (domain != null && domain.length() > 0) return domain;
        return title != null && title.length() > 0 ? title : packageName;
    }
}
