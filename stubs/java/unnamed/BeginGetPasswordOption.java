package unnamed;

import android.os.Bundle;

/**
 * Stand-in for androidx.credentials BeginGetPasswordOption: id, type and candidate query data. It
 * also keeps the calling app of the request it came in, so ResponseBuilder can offer that app's logins.
 */
public final class BeginGetPasswordOption {
    public final String a;
    public final String b;
    public final Bundle c;
    public final CallingAppInfo caller;

    public BeginGetPasswordOption(String a, String b, Bundle c, CallingAppInfo caller) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.caller = caller;
    }
}
