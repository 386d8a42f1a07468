package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Foreground start for API 34+, where a type is required; matches the manifest's shortService. */
public final class ServiceNotifications {
    private ServiceNotifications() {
    }

    public static void startForegroundSpecial(Service service, Notification notification) {
        // A short service gets onTimeout, which LockService uses to lock if its time runs out.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
    }
}
