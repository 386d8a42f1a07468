/*
 * Holds one step of a passphrase operation as three immutable strings, stored exactly as passed
 * with no checks.
 */
package unnamed;

/** One step of a passphrase operation. */
public final class PassphraseStep {
    public final String kind;
    public final String state;
    public final String message;

    public PassphraseStep(String kind, String state, String message) {
        this.kind = kind;
        this.state = state;
        this.message = message;
    }
}
