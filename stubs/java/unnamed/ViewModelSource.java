package unnamed;

import com.zaltalix.android.credentials.CredentialActivity;

import kotlin.jvm.functions.Function0;

/** Stand-in for the view-model producers androidx's `by viewModels()` passes for CredentialActivity: 1 store, 0 factory, 2 extras. */
public final class ViewModelSource implements Function0 {
    public final CredentialActivity activity;
    public final byte tag;

    public ViewModelSource(CredentialActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
