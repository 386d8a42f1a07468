package unnamed;

import com.zaltalix.android.MainActivity;

import kotlin.jvm.functions.Function0;

/** MainActivity's view-model producers, as `by viewModels()` passes them: 1 store, 0 factory, 2 extras. */
public final class MainActivityDelegate implements Function0 {
    public final MainActivity activity;
    public final byte tag;

    public MainActivityDelegate(MainActivity activity, byte tag) {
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
