package unnamed;

import android.os.Bundle;

/** Stand-in for androidx.credentials ProviderGetCredentialRequest: the credential options and the calling app. */
public final class ProviderGetCredentialRequest {
    public final Object credentialOptions;
    public final CallingAppInfo callingAppInfo;

    public ProviderGetCredentialRequest(Object credentialOptions, CallingAppInfo callingAppInfo) {
        this.credentialOptions = credentialOptions;
        this.callingAppInfo = callingAppInfo;
    }

    /** A provider is bound only from API 34, so no pre-34 request bundle reaches the app: no request. */
    public static ProviderGetCredentialRequest fromBundle(Bundle bundle) {
        return null;
    }
}
