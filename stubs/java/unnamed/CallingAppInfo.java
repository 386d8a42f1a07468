package unnamed;

/** Stand-in for androidx.credentials CallingAppInfo: the platform's calling app (package, signing info, origin). */
public final class CallingAppInfo {
    public final android.service.credentials.CallingAppInfo info;

    public CallingAppInfo(android.service.credentials.CallingAppInfo info) {
        this.info = info;
    }
}
