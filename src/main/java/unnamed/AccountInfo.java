/*
 * Immutable holder of one device-list answer: an error message, the devices, a logged-out flag and
 * an optional lock period.
 */
package unnamed;

import java.util.List;

/** The online account's devices, from the core's device list. */
public final class AccountInfo {
    public final String error;
    public final List<DeviceEntry> devices;
    public final boolean loggedOut;
    public final LockPeriod lock;

    /**
     * The empty answer: no error text, no devices, not logged out and no lock period.
     */
    public AccountInfo() {
        this("", EmptyList.INSTANCE, false, null);
    }

    public AccountInfo(String error, List<DeviceEntry> devices, boolean loggedOut, LockPeriod lock) {
        this.error = error;
        this.devices = devices;
        this.loggedOut = loggedOut;
        this.lock = lock;
    }
}
