package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

/**
 * Stand-in for androidx's ComponentActivity: the activity's view-model store, kept across a
 * configuration change, and the default factory, which builds a view model from the Application.
 */
public abstract class BaseActivity extends Activity {
    private HashMap<String, Object> viewModelStore;

    public final HashMap<String, Object> getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof HashMap ? (HashMap<String, Object>) retained : new HashMap<>();
        }
        return viewModelStore;
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        return getViewModelStore();
    }

    /** Builds a view model through its (Application) constructor. */
    public final ViewModelLazy.Factory getDefaultViewModelProviderFactory() {
        return (type, extras) -> type.getConstructor(Application.class).newInstance((Application) extras);
    }

    /** The only creation extra the default factory takes is the Application. */
    public final Object getDefaultViewModelCreationExtras() {
        return getApplication();
    }
}
