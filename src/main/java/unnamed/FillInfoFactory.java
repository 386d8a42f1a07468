package unnamed;

import java.util.List;

/** Makes the FillInfo of a fill request. The tagged constructor is the one SharedDefaults names. */
public final class FillInfoFactory {
    public final byte tag;

    public FillInfoFactory(byte tag) {
        this.tag = tag;
    }

    public static FillInfo create(String packageName, String domain, String title, String scheme, List certificates, boolean browser) {
        return new FillInfo(packageName, domain, scheme, browser, title, certificates);
    }
}
