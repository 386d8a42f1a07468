/*
 * Runs the local-network join handshake from start to end between two vault handles in one
 * process. An offering SyncBridge, built in a temporary folder with one entry, starts LAN sync.
 * The joining side, either a VaultViewModel or the MainActivity screens, then selects the offer by
 * its label and confirms the peer key. After the offering side accepts the waiting attempt, which
 * is when its code appears, the joining side sends the code and then the passphrase. Each step
 * waits on the status of one side before acting on the other, and each test ends with lanDisable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.VaultViewModelTest.await;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local-network sync between two devices: the other device is a second vault handle in this process. */
@RunWith(RobolectricTestRunner.class)
public class LanSyncTest {
    /**
     * Each test gets its own root, so vault files written by one test's offering device are never
     * seen by another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device that has the database, offering a code. */
    private SyncBridge offering() {
        SyncBridge vault = new SyncBridge(Native.create(folder.getRoot().getPath(), "vault", false, ""));
        // The passphrase "pw" set here is the one the joining side must send later; the single
        // "Shop" entry is how a received database is recognised.
        Native.createDatabase(vault.handle, "pw".getBytes(StandardCharsets.UTF_8));
        Native.addEntry(vault.handle, new String[]{"Shop", "ann", "one", "", "", "", ""});
        // If LAN sync does not start, there is no onboarding label for the joining side to select.
        assertTrue(Native.lanStart(vault.handle, ""));
        return vault;
    }

    /**
     * Returns a six-digit string that always differs from the code: "123456" gives "000000", and
     * "000000" gives "111111".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void aNewDeviceJoinsWithTheCodeAndThePassphrase() {
        SyncBridge offering = offering();
        ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
        // Built as the app builds it, with MainScope and the IO dispatcher, so work runs on
        // background threads and must be polled with await.
        VaultViewModel joining = new VaultViewModel(app.getCore(), (AppSettings) app.settingsLazy.getValue(), (SessionManager) app.sessionManagerLazy.getValue(),
                CoroutineScopeKt.MainScope(), Dispatchers.getIO());
        joining.startJoinSearch();
        joining.lanCommand("select", offering.getLanStatus().onboarding.label, "");
        await(() -> joining.lanStatus.getValue().join != null && joining.lanStatus.getValue().join.state.equals("confirm_key"));
        joining.confirmPeerKey();
        // The offering side shows no code until it accepts the attempt, so the code cannot be read
        // any earlier than the accept below.
        await(() -> joining.lanStatus.getValue().join.state.equals("waiting_for_listener"));
        assertEquals("", offering.getLanStatus().onboarding.code);
        // Accepting the first waiting attempt by its id is what creates the code read on the next
        // line.
        Native.lanCommand(offering.handle, "accept", offering.getLanStatus().onboarding.waitingAttempts.get(0).id, "");
        String code = offering.getLanStatus().onboarding.code;
        joining.getJoinCodeInput().setValue(wrong(code));
        joining.submitLanCode();
        await(() -> joining.lanStatus.getValue().join.codeWrong);
        // One wrong code spends one attempt and leaves 2.
        assertEquals(2, offering.getLanStatus().onboarding.attemptsLeft);
        joining.getJoinCodeInput().setValue(code);
        joining.submitLanCode();
        await(() -> joining.lanStatus.getValue().join.state.equals("passphrase"));
        joining.lanPassphrase.setValue("bad");
        joining.submitLanPassphrase();
        // A refused passphrase does not end the join, so the next line can retry with the right
        // one.
        await(() -> joining.lanStatus.getValue().join.passphraseRefused);
        joining.lanPassphrase.setValue("pw");
        joining.submitLanPassphrase();
        await(() -> joining.lanStatus.getValue().join.receivedDatabase);
        assertEquals(Arrays.asList("Shop"), joining.vault.getEntryNames());
        // Both devices are now members of the offering side.
        assertEquals(2, offering.getLanStatus().members.size());
        assertEquals("New device joined.", offering.getLanStatus().onboarding.message);
        Native.lanDisable(offering.handle);
        assertFalse(offering.getLanStatus().enabled);
    }

    @Test
    public void joinScreensThroughMainActivity() {
        SyncBridge offering = offering();
        // @Before runs only when JUnit runs MainActivityTest itself, so start() is called here by
        // hand.
        MainActivityTest ui = new MainActivityTest();
        ui.start();
        ui.click("Join from another device");
        ui.click(offering.getLanStatus().onboarding.label);
        ui.click("The keys match");
        // The screens only drive the joining side, so the offering side accepts through Native,
        // after the key check and before the code is typed.
        Native.lanCommand(offering.handle, "accept", offering.getLanStatus().onboarding.waitingAttempts.get(0).id, "");
        ui.type("Code", offering.getLanStatus().onboarding.code);
        ui.click("Continue");
        ui.await("Enter the passphrase of your database.");
        ui.type("Passphrase", "pw");
        ui.click("Continue");
        ui.click("Done");
        // After the join, the received database is shown locked and waits for its passphrase.
        ui.await("Unlock the database");
        Native.lanDisable(offering.handle);
    }
}
