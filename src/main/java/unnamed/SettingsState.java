/*
 * Holds one snapshot of the vault's account, sync and package state, with each field set once in
 * the constructor. hasPackagePassphrase is the only derived value. SettingsContentLambda reads
 * accountName, deviceName and remoteLocked from it.
 */
package unnamed;

import java.util.List;

/** Account, sync and package state of the vault. */
public final class SettingsState {
    public final boolean loggedIn;
    public final String accountName;
    public final String server;
    public final String lastSync;
    public final String syncStatus;
    public final String deviceId;
    public final String deviceName;
    public final boolean remoteLocked;
    public final String remoteLockEnds;
    public final boolean remoteUnreadable;
    /** Devices signed out but not yet gone. */
    public final List<String> devices;
    public final String packageName;
    public final String packageKey;
    public final List<KeptCopy> packages;
    public final boolean packagePassphraseSaved;
    public final boolean hasPackagePassphrase;

    /**
     * Takes fifteen arguments but sets sixteen fields, because hasPackagePassphrase is not a
     * parameter.
     */
    public SettingsState(boolean loggedIn, String accountName, String server, String lastSync, String syncStatus, String deviceId, String deviceName,
                         boolean remoteLocked, String remoteLockEnds, boolean remoteUnreadable, List<String> devices, String packageName,
                         String packageKey, List<KeptCopy> packages, boolean packagePassphraseSaved) {
        this.loggedIn = loggedIn;
        this.accountName = accountName;
        this.server = server;
        this.lastSync = lastSync;
        this.syncStatus = syncStatus;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.remoteLocked = remoteLocked;
        this.remoteLockEnds = remoteLockEnds;
        this.remoteUnreadable = remoteUnreadable;
        this.devices = devices;
        this.packageName = packageName;
        this.packageKey = packageKey;
        this.packages = packages;
        this.packagePassphraseSaved = packagePassphraseSaved;
        // True for any non-empty packageKey: "ab" gives true and "" gives false. A null packageKey
        // throws a NullPointerException here, so the constructor needs a non-null key.
        this.hasPackagePassphrase = packageKey.length() > 0;
    }
}
