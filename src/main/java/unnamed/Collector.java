package unnamed;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sorts one line into the phone numbers, the email addresses or the usernames; blank lines are skipped. */
public final class Collector implements Function1 {
    public final Set phones;
    public final Set emails;
    public final Set usernames;
    public final byte tag;

    public Collector(Set phones, Set emails, Set usernames, byte tag) {
        this.phones = phones;
        this.emails = emails;
        this.usernames = usernames;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object line) {
        String value = ((String) line).trim();
        if (value.isEmpty()) {
            return Unit.INSTANCE;
        }
        (value.indexOf('@') > 0 ? emails : value.matches("\\+?[0-9 ()-]+") ? phones : usernames).add(value);
        return Unit.INSTANCE;
    }
}
