package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.credentials BeginGetCredentialResponse: credential entries (PasswordCredentialEntry), actions (Action), authentication actions (AuthenticationAction). */
public final class BeginGetResponse {
    public final List<Object> credentialEntries = new ArrayList<>();
    public final List<Action> actions = new ArrayList<>();
    public final List<AuthenticationAction> authenticationActions = new ArrayList<>();
}
