/*
 * Holds an immutable snapshot of the joining side of local-network sync: its state text, the
 * devices found, the chosen peer's name and key, how the code entry went, and any error.
 */
package unnamed;

import java.util.List;

/** The joining side of local-network sync. */
public final class LanSyncStatus {
    /**
     * SettingsScreen passes "off" when no join status exists.
     */
    public final String state;
    public final List<LanSyncDevice> devices;
    public final String peerName;
    public final String peerKey;
    public final boolean passphraseRefused;
    /**
     * Left at 0 in the "off" status that SettingsScreen builds when there is no join.
     */
    public final int codeAttemptsLeft;
    public final boolean codeWrong;
    public final boolean codeReplaced;
    public final String errorMessage;
    public final boolean showHint;
    public final boolean receivedDatabase;

    public LanSyncStatus(String state, List<LanSyncDevice> devices, String peerName, String peerKey, boolean passphraseRefused, int codeAttemptsLeft, boolean codeWrong, boolean codeReplaced, String errorMessage, boolean showHint, boolean receivedDatabase) {
        this.state = state;
        this.devices = devices;
        this.peerName = peerName;
        this.peerKey = peerKey;
        this.passphraseRefused = passphraseRefused;
        this.codeAttemptsLeft = codeAttemptsLeft;
        this.codeWrong = codeWrong;
        this.codeReplaced = codeReplaced;
        this.errorMessage = errorMessage;
        this.showHint = showHint;
        this.receivedDatabase = receivedDatabase;
    }
}
