package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Whether an entry may be offered to the fill target without asking: for a verified browser, the
 * entry's website or one of its remembered sites is the form's domain; for an app, one of its
 * remembered uses names the package with signing certificates the app still has. A use saved
 * without certificates (the signature was unknown) never matches by itself.
 */
public final class EntryMapper implements Function1<Object, Boolean> {
    public final FillInfo info;
    public final Map<String, List<CertificateUse>> uses;
    public final Object context;
    public final byte tag;

    public EntryMapper(FillInfo info, Map uses, Object context, byte tag) {
        this.info = info;
        this.uses = uses;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public final Boolean invoke(Object item) {
        EntryRecord entry = (EntryRecord) item;
        String domain = info.domain;
        if (info.browser && domain != null && !entry.website.isEmpty()
                && domain.equalsIgnoreCase(Uri.parse(entry.website.contains("://") ? entry.website : "https://" + entry.website).getHost())) {
            return true;
        }
        List<CertificateUse> entryUses = uses.get(entry.name);
        for (CertificateUse use : entryUses != null ? entryUses : (List<CertificateUse>) EmptyList.INSTANCE) {
            if (info.browser && domain != null ? domain.equalsIgnoreCase(use.site)
                    : use.app.equals(info.packageName) && !use.certificates.isEmpty() && info.certificates.containsAll(use.certificates)) {
                return true;
            }
        }
        return false;
    }
}
