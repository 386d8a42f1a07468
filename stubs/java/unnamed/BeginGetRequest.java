package unnamed;

import java.util.ArrayList;

/** Stand-in for androidx.credentials BeginGetCredentialRequest: the options (zf for a password) and the calling app. */
public final class BeginGetRequest {
    public final ArrayList<Object> f;
    public final ti g;

    public BeginGetRequest(ArrayList<Object> f, ti g) {
        this.f = f;
        this.g = g;
    }
}
