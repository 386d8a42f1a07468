/*
 * Declares the bridge to the native "zaltalix" library, which is loaded once when the class is
 * first used; every method is static and implemented natively. A vault session is represented by
 * the long returned from create, and almost every other call takes that long as its first
 * argument. So create must run before the handle-based calls, and destroy receives the same value
 * when the session ends. The declarations are grouped by area: lifecycle, locking and LAN pairing,
 * entries, sync, pending changes and general bookkeeping. Results come back as a boolean, int,
 * String or String array, whose layout is decided on the native side.
 */
package com.zaltalix.android.core;

/**
 * <code>native</code> declarations for the zaltalix JNI library. Strings cross the boundary as
 * <code>String</code>s and byte arrays stay byte arrays.
 */
public final class Native {

    static {
        // Runs in the static initializer, so the library loads before any native method can be
        // called. If it cannot be found, class initialization fails with an UnsatisfiedLinkError,
        // and every later use of Native fails as well.
        System.loadLibrary("zaltalix");
    }

    // region lifecycle
    public static final native boolean exists(long handle);
    /**
     * Returns the handle that the rest of this class expects. Callers keep this long and pass it
     * back unchanged; nothing in Java checks that it is valid.
     */
    public static final native long create(String vaultPathLocal, String databaseName, boolean experimental, String lanHandle);
    public static final native String[] createDatabase(long handle, byte[] password);
    public static final native void destroy(long handle);
    /**
     * Besides the returned String array, this also receives a caller-supplied outSignature array
     * that the native side can read or write.
     */
    public static final native String[] login(long handle, String host, byte[] password, String regionCode, byte[] outSignature);
    public static final native void logout(long handle);
    // endregion

    // region locking
    public static final native String[] unlock(long handle, byte[] password);
    public static final native String[] unlockPackage(long handle, byte[] packageBytes);
    public static final native String[] unlockKeptPackage(long handle, String id, byte[] password);
    public static final native boolean lanJoinNewDevice(long handle, String phrase);
    public static final native boolean lanStart(long handle, String ownEmail);
    public static final native void lanResume(long handle, String linkKey);
    public static final native void lanPassphrase(long handle, byte[] password);
    public static final native void lanMemberPassphrase(long handle, String memberId, byte[] password);
    public static final native void lanCommand(long handle, String command, String displayName, String passphraseFingerprint);
    public static final native void lanDisable(long handle);
    public static final native String lanStatus(long handle);
    public static final native void lock(long handle);
    public static final native boolean isUnlocked(long handle);
    /**
     * Returns an int count rather than a status string, unlike most calls in this class.
     */
    public static final native int refusals(long handle);
    // endregion

    // region entries
    public static final native String[] entryNames(long handle);
    public static final native String[] entry(long handle, String id);
    public static final native String addEntry(long handle, String[] content);
    /**
     * Takes both the previous and the new content arrays, so callers must keep the field order of
     * the array they read from entry.
     */
    public static final native String updateEntry(long handle, String[] previous, String[] content, boolean exposeMeaning);
    public static final native boolean deleteKeptPackage(long handle, String id);
    public static final native String markRolledOver(long handle, String id, boolean exposeMeaning);
    public static final native String dateLines(long handle, String isoTimestamp, String locale, int maxScore, String setting);
    /**
     * The only declaration here with no handle, so it can be called before create. The length and
     * the four character-class flags are passed through exactly as given.
     */
    public static final native String generatePassword(int length, boolean withUpper, boolean withLower, boolean withNumbers, boolean withSpecial);
    // endregion

    // region sync
    public static final native String[] sync(long handle);
    public static final native String leaks(long handle);
    public static final native String[] syncState(long handle);
    public static final native String takeDamagedBackup(long handle);
    public static final native String rejectedChanges(long handle);
    public static final native String acceptHeldChange(long handle, String id);
    public static final native boolean discardHeldChange(long handle, String id);
    public static final native String signOutDevice(long handle, String deviceId, byte[] password);
    public static final native String onlineDevices(long handle);
    // endregion

    // region pending changes
    public static final native void cancel(long handle);
    public static final native boolean discardDownload(long handle);
    public static final native String heldChanges(long handle);
    public static final native boolean unopenedDownload(long handle);
    public static final native String[] replaceOnlineCopy(long handle);
    public static final native String lostDeviceForm(long handle, String oldDeviceId, String currentDeviceId, String locale);
    public static final native boolean checkRejectedAgain(long handle);
    public static final native void dismissCompromise(long handle);
    public static final native void passphraseCommand(long handle, String operation, byte[] password);
    /**
     * Takes thirteen positional arguments after the handle. The Java declaration must match the
     * native signature exactly, so reordering or adding a parameter on one side alone breaks the
     * call at run time.
     */
    public static final native boolean passphraseStart(long handle, String mode, byte[] currentPassword, byte[] newPassword, boolean useNew, String hint, String activeEmail, String truthfulHint, String requesterEmail, String timestamp, byte[] nonce, String deviceId, boolean signedIn);
    public static final native String passphraseStatus(long handle);
    // endregion

    // region general
    public static final native String[] log(long handle);
    public static final native String[] decideAccountLock(long handle, boolean firstPart);
    public static final native String[] renameDevice(long handle, String newName);
    public static final native String rememberUse(long handle, String id, String view, String action, String link);
    public static final native String forgetUse(long handle, String id, String view, String action, String link);
    public static final native String uses(long handle);
    // endregion
}
