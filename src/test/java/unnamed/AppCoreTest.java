/*
 * Checks two ways the vault gets locked under Robolectric: a session that expires once the shadow
 * clock passes its idle limit, and LockService after its start command. Each test first creates
 * the vault through the native core, which leaves it unlocked, so any locked state it later sees
 * comes from the code under test.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.app.LockService;
import com.zaltalix.android.core.Native;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {
    /**
     * The application Robolectric creates for the test, cast so its core and its lazy members can
     * be reached.
     */
    private final ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();

    /** Creates the vault, which leaves it unlocked, and returns its handle. */
    private long unlockedVault() {
        long handle = app.getCore().handle;
        Native.createDatabase(handle, "correct horse".getBytes(StandardCharsets.UTF_8));
        assertTrue(Native.isUnlocked(handle));
        return handle;
    }

    @Test
    public void idleSessionLocksAndRunsListeners() {
        long handle = unlockedVault();
        // The lazily built session manager must be the very instance AppComponents holds;
        // otherwise the listener added below would sit on a manager the app never checks.
        SessionManager session = (SessionManager) app.sessionManagerLazy.getValue();
        assertSame(session, ((AppComponents) app.appComponentsLazy.getValue()).sessionManager);
        // A one-element array lets the lambda set a flag the test reads afterwards, since a
        // captured local must be effectively final.
        boolean[] ran = {false};
        session.listeners.add(() -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        session.start();
        assertFalse(session.checkExpired());
        // Six minutes on the shadow clock is expected to pass the idle limit, so checkExpired
        // reports expiry, runs the listeners, deactivates lockState and locks the native vault.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        assertTrue(session.checkExpired());
        assertTrue(ran[0]);
        assertFalse(session.lockState.isActive());
        assertFalse(Native.isUnlocked(handle));
    }

    @Test
    public void lockServiceLocksOneSecondAfterStart() {
        long handle = unlockedVault();
        Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        // Runs the main-looper tasks due within one second, which is when the service's lock is
        // expected to have happened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(Native.isUnlocked(handle));
    }
}
