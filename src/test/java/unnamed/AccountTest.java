/*
 * Runs under Robolectric against the native core. build creates and unlocks a first vault on the
 * application core and picks a fresh email. Helpers make more vaults in a temporary folder and
 * create, log in, save and sync them. Each test drives view models through their UI entry points
 * and then waits on await for the asynchronous results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.VaultViewModelTest.await;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online account and the vault upkeep around it, between two devices on one account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private VaultViewModel first;
    private String email;

    @Before
    public void build() {
        ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
        first = device(app.getCore());
        create(first, "pw");
        // A random address per test means no two tests log in to the same account; the first vault
        // is not logged in yet.
        email = UUID.randomUUID() + "@example.com";
    }

    private VaultViewModel device(SyncBridge vault) {
        ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
        // Each view model gets its own SessionManager over the vault it drives, along with the
        // application settings, a main scope and the IO dispatcher.
        return new VaultViewModel(vault, (AppSettings) app.settingsLazy.getValue(), new SessionManager(vault), CoroutineScopeKt.MainScope(), Dispatchers.getIO());
    }

    private VaultViewModel secondDevice(String passphrase) {
        // Opens a new native vault named "vault" in the test's folder, separate from the
        // application core that the first device uses.
        VaultViewModel vm = device(new SyncBridge(Native.create(folder.getRoot().getPath(), "vault", false, "")));
        create(vm, passphrase);
        return vm;
    }

    private static void create(VaultViewModel vm, String passphrase) {
        vm.getPassphrase().setValue(passphrase);
        vm.getPassphraseConfirmation().setValue(passphrase);
        vm.submitCreate();
        // Setting both the passphrase and its confirmation lets creation pass the match check; the
        // helper then blocks until the vault is unlocked.
        await(vm::isUnlockedState);
    }

    private void logIn(VaultViewModel vm, String password) {
        vm.getEmailInput().setValue(email);
        vm.getLoginPasswordInput().setValue(password);
        vm.submitLogin();
        // The wait also ends after a wrong password, so callers check the error message
        // themselves.
        await(() -> !vm.isBusy() && vm.getErrorPhase() == null);
    }

    private static void save(VaultViewModel vm, String name, String password) {
        // Uses EditEntry when the entry already exists, so a second save of the same name goes
        // through the edit screen.
        vm.navigate(vm.vault.loadEntry(name) == null ? LockState.NewEntry.INSTANCE : new LockState.EditEntry(name));
        vm.getEntryForm().setValue(new EntryForm(name, "ann", password, "", "", false, false));
        vm.saveEntry();
    }

    private static void sync(VaultViewModel vm) {
        vm.setWorking(true);
        vm.launchOperation(new NativeCommandRunner(vm, (byte) 5));
        await(() -> !vm.isBusy());
    }

    @Test
    public void logInSeeTheDeviceAndLogOut() {
        first.submitLogin();
        assertEquals("This field is required", first.fieldErrors().get("email"));
        assertEquals("This field is required", first.fieldErrors().get("login_password"));
        first.getEmailInput().setValue(email);
        first.getLoginPasswordInput().setValue("secret");
        first.submitLogin();
        // Cancels the login just submitted, so the sync below runs while logged out.
        first.cancelLogin();
        sync(first);
        assertFalse(first.settingsState().loggedIn);
        logIn(first, "secret");
        assertTrue(first.settingsState().loggedIn);
        first.loadAccount();
        await(() -> first.getAccountInfo().getValue().devices.size() == 1);
        assertEquals("This device", first.getAccountInfo().getValue().devices.get(0).name);
        first.logOut();
        assertFalse(first.settingsState().loggedIn);
        // settingsState shows the logout at once, but the core's own sync state has to be awaited.
        await(() -> !first.vault.getSyncState().loggedIn);
    }

    @Test
    public void aChangeIsSyncedAndAConflictIsHeldUntilKept() {
        save(first, "Shop", "one");
        logIn(first, "secret");
        VaultViewModel second = secondDevice("pw");
        second.getEmailInput().setValue(email);
        logIn(second, "wrong");
        assertEquals("The email or password is wrong.", second.getErrorMessage().getValue());
        logIn(second, "secret");
        assertEquals("one", second.vault.loadEntry("Shop").password);
        save(first, "Shop", "two");
        // Both devices change Shop from the shared "one", to "two" and to "three", which leaves a
        // held conflict on the second device after syncing.
        save(second, "Shop", "three");
        sync(first);
        sync(second);
        await(() -> !second.getVaultChanges().getValue().isEmpty());
        // Resolving with true takes the first device's "two" over the local "three", as the final
        // assertion shows.
        second.resolveChange(second.getVaultChanges().getValue().get(0).key, true);
        await(() -> second.getVaultChanges().getValue().isEmpty());
        assertEquals("two", second.vault.loadEntry("Shop").password);
    }

    @Test
    public void anOnlineCopyUnderAnotherPassphraseIsReplaced() {
        logIn(first, "secret");
        VaultViewModel second = secondDevice("other");
        logIn(second, "secret");
        // The second vault was created under "other", while the online copy was made under "pw",
        // so logging in marks it remoteLocked.
        assertTrue(second.settingsState().remoteLocked);
        sync(second);
        assertEquals("The online copy uses another passphrase: enter it, or replace the online copy.", second.getErrorMessage().getValue());
        second.replaceOnlineCopy();
        await(() -> !second.settingsState().remoteLocked);
        assertEquals(1, second.settingsState().packages.size());
        assertNull(second.getErrorMessage().getValue());
        // Replaced again after the first device replaced it: both kept copies are listed.
        sync(first);
        first.replaceOnlineCopy();
        await(() -> !first.settingsState().remoteLocked);
        sync(second);
        second.replaceOnlineCopy();
        await(() -> second.settingsState().packages.size() == 2);
    }

    @Test
    public void twoSignedOutDevicesAreListedApart() {
        logIn(first, "secret");
        for (int i = 0; i < 2; i++) {
            VaultViewModel other = device(new SyncBridge(Native.create(folder.getRoot().getPath(), "vault" + i, false, "")));
            create(other, "other");
            logIn(other, "secret");
            // An empty string from signOutDevice means the sign-out succeeded. Each pass opens a
            // vault with its own name, "vault0" or "vault1".
            assertEquals("", Native.signOutDevice(first.vault.handle, other.settingsState().deviceId, "secret".getBytes()));
        }
        assertEquals(2, first.vault.getSyncState().devices.size());
    }

    @Test
    public void theOnlineCopysPassphraseMergesItAndIsForgotten() {
        save(first, "Shop", "one");
        logIn(first, "secret");
        VaultViewModel second = secondDevice("other");
        logIn(second, "secret");
        // "pw" is the first device's passphrase. Unlocking with it merges the online copy, so
        // "Shop" appears in the entry path, and the passphrase stays saved until it is forgotten.
        second.packagePassphrase.setValue("pw");
        second.unlockPackage();
        await(() -> second.settingsState().packagePassphraseSaved);
        assertEquals(Arrays.asList("Shop"), second.getEntryPath().getValue());
        second.forgetPackagePassphrase();
        await(() -> !second.settingsState().packagePassphraseSaved);
    }

    @Test
    public void lostDeviceReportIsSent() {
        logIn(first, "secret");
        first.startLostDeviceFlow("Old phone", "Call me", email);
        assertEquals(LockState.LostDevice.INSTANCE, first.currentScreen());
        await(() -> first.getContactDirectory().getValue() != null);
        first.submitLostDeviceRecovery(new byte[0], new byte[0], new byte[0], false);
        await(() -> first.getLostDeviceFlag().getValue());
    }

    @Test
    public void passphraseChangeThenUnlockWithTheNewOne() {
        first.getChangeCurrentInput().setValue("pw");
        first.getChangeNewInput().setValue("new");
        first.getChangeConfirmInput().setValue("other");
        first.submitPassphraseChange();
        assertEquals("The passphrases do not match.", first.fieldErrors().get("change_confirm"));
        first.getChangeConfirmInput().setValue("new");
        first.submitPassphraseChange();
        await(() -> first.unlockProgress().status.equals("done"));
        // Locking with reason USER means the unlock below must use the new passphrase "new".
        first.appEvents.lock(LockReason.USER);
        first.getPassphrase().setValue("new");
        first.submitUnlock();
        await(first::isUnlockedState);
    }

    @Test
    public void backupIsExportedAndImportedWithItsPassphrase() {
        save(first, "Shop", "one");
        String file = new File(folder.getRoot(), "backup").getPath();
        first.getExportTarget().setValue(file);
        first.getExportPassphrase().setValue("bk");
        first.submitExport();
        await(() -> file.equals(first.getExportResult().getValue()));
        VaultViewModel second = secondDevice("pw");
        second.getImportFile().setValue(file);
        second.getImportPassphrase().setValue("wrong");
        second.submitImport();
        // After a wrong passphrase importFile stays set, and the correct "bk" clears it once the
        // import finishes.
        await(() -> second.getImportError().getValue() != null);
        assertEquals("The passphrase is wrong.", second.getImportError().getValue());
        second.getImportPassphrase().setValue("bk");
        second.submitImport();
        await(() -> second.getImportFile().getValue() == null);
        assertEquals("one", second.vault.loadEntry("Shop").password);
    }
}
