/*
 * Holds a snapshot of the offering side of local-network sync: the code, its remaining time and
 * tries, and the join attempts split into waiting, current and other ones.
 */
package unnamed;

import java.util.List;

/** The offering side of local-network sync: the code and the attempts to join with it. */
public final class OnboardingStatus {
    public final String state;
    public final String label;
    public final int secondsLeft;
    public final List<LanSyncAttempt> waitingAttempts;
    public final LanSyncAttempt currentAttempt;
    public final String code;
    public final int attemptsLeft;
    /**
     * Kept apart from attemptsLeft; nothing here makes the two agree, so each must be set
     * consistently by the caller.
     */
    public final boolean tooManyAttempts;
    public final int recentAttemptCount;
    public final List<LanSyncAttempt> otherAttempts;
    public final int ignoredCount;
    public final String message;

    /**
     * Both attempt lists are stored as the same objects passed in, so later changes by the caller
     * show through here.
     */
    public OnboardingStatus(String state, String label, int secondsLeft, List<LanSyncAttempt> waitingAttempts, LanSyncAttempt currentAttempt, String code, int attemptsLeft, boolean tooManyAttempts, int recentAttemptCount, List<LanSyncAttempt> otherAttempts, int ignoredCount, String message) {
        this.state = state;
        this.label = label;
        this.secondsLeft = secondsLeft;
        this.waitingAttempts = waitingAttempts;
        this.currentAttempt = currentAttempt;
        this.code = code;
        this.attemptsLeft = attemptsLeft;
        this.tooManyAttempts = tooManyAttempts;
        this.recentAttemptCount = recentAttemptCount;
        this.otherAttempts = otherAttempts;
        this.ignoredCount = ignoredCount;
        this.message = message;
    }
}
