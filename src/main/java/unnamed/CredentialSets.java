package unnamed;

import java.util.LinkedHashSet;

/** Usernames, email addresses and phone numbers read from a list, one a line. */
public final class CredentialSets {
    public final LinkedHashSet usernames;
    public final LinkedHashSet emails;
    public final LinkedHashSet phones;

    public CredentialSets(LinkedHashSet usernames, LinkedHashSet emails, LinkedHashSet phones) {
        this.usernames = usernames;
        this.emails = emails;
        this.phones = phones;
    }
}
