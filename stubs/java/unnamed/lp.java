package unnamed;

import android.os.Bundle;

/**
 * Stand-in for androidx.credentials ProviderCreateCredentialRequest.fromBundle, the path before
 * API 34. The platform binds a credential provider only from API 34, so no such bundle reaches
 * this app: it reads as no request.
 */
public final class lp {
    public static f51 u(Bundle bundle) {
        return null;
    }
}
