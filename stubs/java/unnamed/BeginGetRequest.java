package unnamed;

import java.util.ArrayList;

/** Stand-in for androidx.credentials BeginGetCredentialRequest: the options (BeginGetPasswordOption for a password) and the calling app. */
public final class BeginGetRequest {
    public final ArrayList<Object> f;
    public final CallingAppInfo g;

    public BeginGetRequest(ArrayList<Object> f, CallingAppInfo g) {
        this.f = f;
        this.g = g;
    }
}
