package unnamed;

import android.os.Bundle;

/** Stand-in for androidx.credentials ProviderCreateCredentialRequest: the request (a CreatePasswordRequest for a password) and the calling app. */
public final class ProviderCreateCredentialRequest {
    public final Object a;
    public final CallingAppInfo b;

    public ProviderCreateCredentialRequest(Object a, CallingAppInfo b) {
        this.a = a;
        this.b = b;
    }

    /** A provider is bound only from API 34, so no pre-34 request bundle reaches the app: no request. */
    public static ProviderCreateCredentialRequest fromBundle(Bundle bundle) {
        return null;
    }
}
