package unnamed;

import com.zaltalix.android.credentials.CredentialActivity;

/** CredentialActivity's view-model producers (see MainActivityDelegate). */
public final class ViewModelSource extends MainActivityDelegate {
    public ViewModelSource(CredentialActivity activity, byte tag) {
        super(activity, tag);
    }
}
