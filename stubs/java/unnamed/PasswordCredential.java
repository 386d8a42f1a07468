package unnamed;

import android.os.Bundle;

/** Stand-in for androidx.credentials PasswordCredential: a password credential's type and its data (BUNDLE_KEY_ID, BUNDLE_KEY_PASSWORD). */
public final class PasswordCredential {
    public final String type = "android.credentials.TYPE_PASSWORD_CREDENTIAL";
    public final Bundle data;

    public PasswordCredential(Bundle data) {
        this.data = data;
    }
}
