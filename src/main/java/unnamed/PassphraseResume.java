/*
 * Holds a saved lost-device report as an immutable record so it can be shown again or resent; sent
 * and isNew are separate flags and nothing here ties them together.
 */
package unnamed;

import java.util.List;

/** A stored lost-device report, to resume or resend. */
public final class PassphraseResume {
    public final String kind;
    public final String deviceName;
    public final String message;
    public final String email;
    public final boolean sent;
    public final boolean isNew;
    public final String contactName;
    public final List<String> entryNames;

    /**
     * No argument is checked, and the entry-name list is kept as the same object passed in.
     */
    public PassphraseResume(String kind, String deviceName, String message, String email, boolean sent, boolean isNew, String contactName, List<String> entryNames) {
        this.kind = kind;
        this.deviceName = deviceName;
        this.message = message;
        this.email = email;
        this.sent = sent;
        this.isNew = isNew;
        this.contactName = contactName;
        this.entryNames = entryNames;
    }
}
