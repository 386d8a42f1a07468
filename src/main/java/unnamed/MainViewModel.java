/*
 * Holds the vault view model for the main screen, built once from the application's core, its
 * lazily created settings and session manager, a main-thread coroutine scope and the IO
 * dispatcher.
 */
package unnamed;

import android.app.Application;

import com.zaltalix.android.ZaltaLixApplication;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** MainActivity's view model: the vault view model over the application's shared components. */
public final class MainViewModel {
    public final VaultViewModel vaultViewModel;

    public MainViewModel(Application application) {
        // The cast requires the process's Application to be a ZaltaLixApplication, or construction
        // fails with ClassCastException.
        ZaltaLixApplication app = (ZaltaLixApplication) application;
        vaultViewModel = new VaultViewModel(app.getCore(), (AppSettings) app.settingsLazy.getValue(), (SessionManager) app.sessionManagerLazy.getValue(),
                CoroutineScopeKt.MainScope(), Dispatchers.getIO());
    }
}
