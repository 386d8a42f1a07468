package unnamed;

import com.zaltalix.android.autofill.AutofillActivity;

/** AutofillActivity's view-model producers (see MainActivityDelegate). */
public final class AutofillActivityDelegate extends MainActivityDelegate {
    public AutofillActivityDelegate(AutofillActivity activity, byte tag) {
        super(activity, tag);
    }
}
