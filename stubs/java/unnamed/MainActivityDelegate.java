package unnamed;

import com.zaltalix.android.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the view-model producers androidx's `by viewModels()` passes: 1 store, 0 factory,
 * 2 extras. AutofillActivityDelegate and ViewModelSource are the same producers for the other
 * activities.
 */
public class MainActivityDelegate implements Function0 {
    public final BaseActivity activity;
    public final byte tag;

    protected MainActivityDelegate(BaseActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public MainActivityDelegate(MainActivity activity, byte tag) {
        this((BaseActivity) activity, tag);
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
