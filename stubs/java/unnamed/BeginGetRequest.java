package unnamed;

import java.util.ArrayList;

/** Stand-in for androidx.credentials BeginGetCredentialRequest: the options (BeginGetPasswordOption for a password) and the calling app. */
public final class BeginGetRequest {
    public final ArrayList<Object> beginGetCredentialOptions;
    public final CallingAppInfo callingAppInfo;

    public BeginGetRequest(ArrayList<Object> beginGetCredentialOptions, CallingAppInfo callingAppInfo) {
        this.beginGetCredentialOptions = beginGetCredentialOptions;
        this.callingAppInfo = callingAppInfo;
    }
}
