package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The browsers whose web domains the autofill service trusts, each with the SHA-256 digests
 * (PackageUtils.certificateDigest) of its release signing certificates.
 */
public final class SignatureStore {
    /** Chrome and Firefox, with the SHA-256 digests of their release signing certificates. */
    public static final Map<String, Set<String>> BROWSERS = Map.of(
            "com.android.chrome", Set.of("F0:FD:6C:5B:41:0F:25:CB:25:C3:B5:33:46:C8:97:2F:AE:30:F8:EE:74:11:DF:91:04:80:AD:6B:2D:60:DB:83"),
            "org.mozilla.firefox", Set.of("A7:8B:62:A5:16:5B:44:94:B2:FE:AD:9E:76:A2:80:D2:2D:93:7F:EE:62:51:AE:CE:59:94:46:B2:EA:31:9B:04"));

    public final Map<String, Set<String>> knownPackages;

    public SignatureStore(Map<String, Set<String>> knownPackages) {
        this.knownPackages = knownPackages;
    }

    /**
     * True when the package is known and its certificates are trusted: with several signers every
     * one must be known; otherwise any certificate of the signing history may be.
     */
    public final boolean verify(String packageName, List<byte[]> certificates, boolean multipleSigners) {
        Set<String> trusted = knownPackages.get(packageName);
        if (trusted == null || certificates.isEmpty()) return false;
        for (byte[] certificate : certificates) {
            boolean known = trusted.contains(PackageUtils.certificateDigest(certificate));
            if (multipleSigners && !known) return false;
            if (!multipleSigners && known) return true;
        }
        return multipleSigners;
    }
}
