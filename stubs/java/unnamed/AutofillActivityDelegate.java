package unnamed;

import com.zaltalix.android.autofill.AutofillActivity;

import kotlin.jvm.functions.Function0;

/** Stand-in for the view-model producers androidx's `by viewModels()` passes for AutofillActivity: 1 store, 0 factory, 2 extras. */
public final class AutofillActivityDelegate implements Function0 {
    public final AutofillActivity activity;
    public final byte tag;

    public AutofillActivityDelegate(AutofillActivity activity, byte tag) {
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
