package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.CredentialProviderService;

import java.util.ArrayList;

/**
 * Stand-in for androidx.credentials' PendingIntentHandler reading a begin-get request (M), and for
 * ProviderGetCredentialRequest.fromBundle (w), the path before API 34.
 */
public final class op {
    /** The begin-get request the platform attached to an authentication action's intent, or null. */
    public static BeginGetRequest M(Intent intent) {
        if (Build.VERSION.SDK_INT < 34) return null;
        BeginGetCredentialRequest request = intent.getParcelableExtra(CredentialProviderService.EXTRA_BEGIN_GET_CREDENTIAL_REQUEST,
                BeginGetCredentialRequest.class);
        return request == null ? null : from(request);
    }

    /** The platform's request with its password options as zf (others kept as they are). */
    public static BeginGetRequest from(BeginGetCredentialRequest request) {
        ti caller = request.getCallingAppInfo() == null ? null : new ti(request.getCallingAppInfo());
        ArrayList<Object> options = new ArrayList<>();
        for (BeginGetCredentialOption option : request.getBeginGetCredentialOptions()) {
            options.add(w0.PASSWORD.equals(option.getType())
                    ? new zf(option.getId(), option.getType(), option.getCandidateQueryData(), caller) : option);
        }
        return new BeginGetRequest(options, caller);
    }

    /** A provider is bound only from API 34, so no pre-34 request bundle reaches the app: no request. */
    public static q4 w(Bundle bundle) {
        return null;
    }
}
