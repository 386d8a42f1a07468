/*
 * Carries the state of one passphrase operation. The no-argument constructor gives the idle state:
 * inactive, kind "change_passphrase", empty strings, false flags, empty lists and no lost-device
 * resume. The full constructor stores each value as given.
 */
package unnamed;

import java.util.List;

/** A running or finished passphrase operation: a passphrase change or a lost-device report. */
public final class UnlockProgress {
    public final boolean active;
    public final String kind;
    public final String status;
    public final String error;
    public final boolean wrongCurrent;
    public final boolean wrongPassword;
    public final boolean throttled;
    public final String lostName;
    public final String onlineName;
    public final List<String> removeNames;
    public final List<PassphraseStep> steps;
    /**
     * Null in the idle state, so readers must check it before use.
     */
    public final PassphraseResume lostDevice;

    public UnlockProgress() {
        this(false, "change_passphrase", "", "", false, false, false, "", "", EmptyList.INSTANCE, EmptyList.INSTANCE, null);
    }

    /**
     * Stores the lists as passed, without copying them, so a later change to a caller's list shows
     * here too.
     */
    public UnlockProgress(boolean active, String kind, String status, String error, boolean wrongCurrent, boolean wrongPassword, boolean throttled,
                          String lostName, String onlineName, List<String> removeNames, List<PassphraseStep> steps, PassphraseResume lostDevice) {
        this.active = active;
        this.kind = kind;
        this.status = status;
        this.error = error;
        this.wrongCurrent = wrongCurrent;
        this.wrongPassword = wrongPassword;
        this.throttled = throttled;
        this.lostName = lostName;
        this.onlineName = onlineName;
        this.removeNames = removeNames;
        this.steps = steps;
        this.lostDevice = lostDevice;
    }
}
