package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.credentials BeginGetCredentialResponse: credential entries (PasswordCredentialEntry), actions (Action), authentication actions (AuthenticationAction). */
public final class BeginGetResponse {
    public final List<Object> a = new ArrayList<>();
    public final List<Action> b = new ArrayList<>();
    public final List<AuthenticationAction> c = new ArrayList<>();
}
