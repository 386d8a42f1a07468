package unnamed;

import android.service.credentials.CallingAppInfo;

/** Stand-in for androidx.credentials CallingAppInfo: the platform's calling app (package, signing info, origin). */
public final class ti {
    public final CallingAppInfo info;

    public ti(CallingAppInfo info) {
        this.info = info;
    }
}
