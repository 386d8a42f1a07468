/*
 * Holds an immutable snapshot of the local-network sync status as the core reports it, plus two
 * mutable fields that the view model sets while starting the offering side. The no-argument form
 * is the off state: empty lists and strings, null onboarding and join, and zero unseen alerts.
 */
package unnamed;

import java.util.List;

/** Local-network sync status from the core; also the persisted sync mode, UNSUPPORTED by default. */
public final class LanSyncState {
    /**
     * One shared instance, so its two mutable fields are seen by every holder of it.
     */
    public static final LanSyncState UNSUPPORTED = new LanSyncState();

    /**
     * When true, SettingsScreen shows the members and the off button; otherwise it shows the on
     * button.
     */
    public final boolean enabled;
    public final String membership;
    public final String deviceId;
    public final String name;
    public final String deviceKey;
    public final List<MemberInfo> members;
    public final List<RemovedMember> removed;
    public final OnboardingStatus onboarding;
    /**
     * When null, SettingsScreen draws the joining part only while locked, using an "off" status.
     */
    public final LanSyncStatus join;
    public final boolean lockout;
    public final String lockoutSummary;
    public final List<LogEntry> log;
    public final List<LogEntry> alerts;
    public final int unseenAlerts;
    public final List<String> changes;
    public final String error;
    /** Set by the view model around starting the offering side. */
    public String onboardingError = "";
    public boolean onboardingStarting;

    public LanSyncState() {
        this(false, "", "", "", "", EmptyList.INSTANCE, EmptyList.INSTANCE, null, null, false, "", EmptyList.INSTANCE, EmptyList.INSTANCE, 0, EmptyList.INSTANCE, "");
    }

    public LanSyncState(boolean enabled, String membership, String deviceId, String name, String deviceKey, List<MemberInfo> members, List<RemovedMember> removed,
                        OnboardingStatus onboarding, LanSyncStatus join, boolean lockout, String lockoutSummary, List<LogEntry> log, List<LogEntry> alerts,
                        int unseenAlerts, List<String> changes, String error) {
        this.enabled = enabled;
        this.membership = membership;
        this.deviceId = deviceId;
        this.name = name;
        this.deviceKey = deviceKey;
        this.members = members;
        this.removed = removed;
        this.onboarding = onboarding;
        this.join = join;
        this.lockout = lockout;
        this.lockoutSummary = lockoutSummary;
        this.log = log;
        this.alerts = alerts;
        this.unseenAlerts = unseenAlerts;
        this.changes = changes;
        this.error = error;
    }
}
