package unnamed;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/** Builds one app-wide component, chosen by the tag (see ZaltaLixApplication for the tag of each field). */
public final class ComponentFactory implements Function0<Object> {
    public final ZaltaLixApplication app;
    public final byte tag;

    public ComponentFactory(ZaltaLixApplication app, byte tag) {
        this.app = app;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0:
                // The vault file lives in the app's private files directory.
                return new SyncBridge(Native.create(app.getFilesDir().getAbsolutePath(), "vault", false, ""));
            case 1:
                // Nothing reads it yet: an app-wide scope whose children fail independently.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
            case 2:
                return new SessionManager(app.getCore());
            case 3:
                return new AppComponents((SessionManager) app.sessionManagerLazy.getValue(),
                        new LockController(app.getCore(), (AppSettings) app.settingsLazy.getValue()));
            case 4:
                return new AppSettings(app, app.getCore());
            case 5:
                return new SignatureStore(SignatureStore.BROWSERS);
            case 6:
                // The activity tracker's dependency: the settings that hold the lock deadline.
                return app.settingsLazy.getValue();
            default:
                throw new IllegalArgumentException("Unknown component tag " + tag);
        }
    }
}
