package unnamed;

import android.os.Bundle;

/**
 * Stand-in for androidx.credentials BeginGetPasswordOption: id, type and candidate query data. It
 * also keeps the calling app of the request it came in, so ResponseBuilder can offer that app's logins.
 */
public final class BeginGetPasswordOption {
    public final String id;
    public final String type;
    public final Bundle candidateQueryData;
    public final CallingAppInfo caller;

    public BeginGetPasswordOption(String id, String type, Bundle candidateQueryData, CallingAppInfo caller) {
        this.id = id;
        this.type = type;
        this.candidateQueryData = candidateQueryData;
        this.caller = caller;
    }
}
