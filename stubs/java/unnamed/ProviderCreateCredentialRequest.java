package unnamed;

import android.os.Bundle;

/** Stand-in for androidx.credentials ProviderCreateCredentialRequest: the request (a CreatePasswordRequest for a password) and the calling app. */
public final class ProviderCreateCredentialRequest {
    public final Object callingRequest;
    public final CallingAppInfo callingAppInfo;

    public ProviderCreateCredentialRequest(Object callingRequest, CallingAppInfo callingAppInfo) {
        this.callingRequest = callingRequest;
        this.callingAppInfo = callingAppInfo;
    }

    /** A provider is bound only from API 34, so no pre-34 request bundle reaches the app: no request. */
    public static ProviderCreateCredentialRequest fromBundle(Bundle bundle) {
        return null;
    }
}
