package unnamed;

import android.view.autofill.AutofillId;

import java.util.ArrayList;

/** The login fields found in a form: their ids, the site they belong to and the values typed in them ("" when none). */
public final class ParsedFields {
    public final ArrayList<AutofillId> usernameIds;
    public final ArrayList<AutofillId> passwordIds;
    public final String domain;
    public final String username;
    public final String password;
    public final String scheme;

    public ParsedFields(ArrayList<AutofillId> usernameIds, ArrayList<AutofillId> passwordIds, String domain, String username,
            String password, String scheme) {
        this.usernameIds = usernameIds;
        this.passwordIds = passwordIds;
        this.domain = domain;
        this.username = username;
        this.password = password;
        this.scheme = scheme;
    }
}
