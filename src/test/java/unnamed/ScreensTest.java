/*
 * Renders single screen sections, not the whole activity, into a plain Activity through
 * ComposeHost. Each section uses a VaultViewModel built as the app builds it. show wraps a
 * (composer, changed) lambda in a ComposableLambda. find does a depth-first search for the first
 * TextView whose text matches exactly, and click presses it and then idles the main looper so the
 * next lookup sees the new composition. The tests check that pressing a section's buttons both
 * changes view-model state and changes what is shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalix.android.ZaltaLixApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First-commit screen sections composed into an activity through ComposeHost. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A new view model for each test, built from the application's core, settings and session
     * manager.
     */
    private VaultViewModel vm;
    private Activity activity;

    @Before
    public void build() {
        ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
        vm = new VaultViewModel(app.getCore(), (AppSettings) app.settingsLazy.getValue(), (SessionManager) app.sessionManagerLazy.getValue(),
                CoroutineScopeKt.MainScope(), Dispatchers.getIO());
        // A plain Activity, so only the section passed to show is on screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(Function2 content) {
        ComposeHost.setContent(activity, new ComposableLambda(1, true, content));
    }

    /** The view showing the text (a button's label included), or null. */
    private TextView find(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // The whole text must match, so "Replace" does not match "Replace the online copy...".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void click(String text) {
        // find gives null when the text is absent, so a missing label fails here with a
        // NullPointerException; performClick returns true only when a click listener handled it.
        assertTrue(find(text).performClick());
        // Runs the queued main-looper work so the recomposition is in place before the next find.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passphraseErrorAsksBeforeReplacingTheOnlineCopy() {
        show((c, changed) -> {
            DatabaseSyncUiKt.DatabasePassphraseError(vm, (UiComposer) c, 0);
            return Unit.INSTANCE;
        });
        assertNotNull(find("The online database cannot be opened with this database's passphrase: it is damaged, or another device uploaded something that is not a database of yours. Online sync stops until it is replaced."));
        click("Replace the online copy...");
        // Opening the replace confirmation sets isLocked; the Cancel below sets it back to false.
        assertTrue(vm.isLocked.getValue());
        assertNotNull(find("Replace"));
        assertNull(find("Replace the online copy..."));
        click("Cancel");
        assertEquals(false, vm.isLocked.getValue());
        assertNotNull(find("Replace the online copy..."));
    }

    @Test
    public void signOutWithAnEmptyPasswordAsksForIt() {
        // Marks device "d1" as signing out so the section shows its password prompt; Cancel later
        // clears this back to null.
        vm.startSignOut("d1");
        show((c, changed) -> {
            DatabaseSyncUiKt.SignOutButton(vm, (UiComposer) c, 0);
            return Unit.INSTANCE;
        });
        // The match is exact, trailing space included.
        assertNotNull(find("Password of the account "));
        click("Sign out");
        assertEquals("This field is required", vm.signOutPasswordError.getValue());
        assertNotNull(find("This field is required"));
        click("Cancel");
        assertNull(vm.signingOutDeviceId.getValue());
    }

    @Test
    public void lanSyncOffOffersBackToANewDevice() {
        // A non-empty code, so the reset to "" done by Back can be seen.
        vm.lanCode.setValue("123");
        show((c, changed) -> new LanSyncContent(LanSyncState.UNSUPPORTED, vm, null, (byte) 2).invoke(null, c, 0));
        assertNotNull(find("Local network sync is off."));
        click("Back");
        assertEquals("", vm.lanCode.getValue());
        assertEquals(LockState.Welcome.INSTANCE, vm.currentScreen());
    }

    @Test
    public void savedForNamesTheAccount() {
        // The label is "Saved for " followed by the account string given to SaveTarget.Account.
        show(new LambdaAction(new SaveTarget(new SaveTarget.Account("ann@example.org")), (byte) 1));
        assertNotNull(find("Saved for ann@example.org"));
    }
}
