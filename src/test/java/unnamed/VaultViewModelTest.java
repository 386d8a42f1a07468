/*
 * Drives VaultViewModel, built as the app builds it, through its public state and methods. The
 * tests cover creating a database, locking, unlocking, field errors, entry forms and the
 * generator. Work on the IO dispatcher finishes later, so those checks go through await, while
 * validation errors and navigation are checked right away. await is static so LanSyncTest can
 * reuse it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;

import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The view model as the app builds it from its components, over the native core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VaultViewModelTest {
    private VaultViewModel vm;

    @Before
    public void build() {
        ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
        vm = new VaultViewModel(app.getCore(), (AppSettings) app.settingsLazy.getValue(), (SessionManager) app.sessionManagerLazy.getValue(),
                CoroutineScopeKt.MainScope(), Dispatchers.getIO());
    }

    /**
     * The condition is checked before each round, so a true condition returns at once; after 300
     * rounds of about 10 ms it fails on the final assert.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // idle runs what the IO threads have posted to the main looper, and the sleep gives
            // those threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private void create(String passphrase) {
        vm.getPassphrase().setValue(passphrase);
        vm.getPassphraseConfirmation().setValue(passphrase);
        // Creation finishes in the background, so the Entries screen is awaited.
        vm.submitCreate();
        await(() -> vm.currentScreen() == LockState.Entries.INSTANCE);
    }

    @Test
    public void createThenUnlockAgainAfterLock() {
        assertEquals(LockState.Welcome.INSTANCE, vm.currentScreen());
        create("pw");
        // A user lock switches to the Unlock screen at once and also locks the native handle.
        vm.appEvents.lock(LockReason.USER);
        assertEquals(LockState.Unlock.INSTANCE, vm.currentScreen());
        assertTrue(!Native.isUnlocked(vm.vault.handle));
        vm.getPassphrase().setValue("pw");
        vm.submitUnlock();
        await(() -> vm.currentScreen() == LockState.Entries.INSTANCE);
    }

    @Test
    public void aCommandThatFindsTheDatabaseLockedEndsTheUnlockedState() {
        create("pw");
        // Locking the handle directly, outside the view model, makes the next command find the
        // database locked, which must move the view model back to Unlock.
        Native.lock(vm.vault.handle);
        vm.launchOperation(MainContent.command(vm, 5));
        await(() -> vm.currentScreen() == LockState.Unlock.INSTANCE);
        assertTrue(!vm.isUnlockedState());
    }

    @Test
    public void passphraseErrors() {
        // With both fields empty, the error is set at once under the "passphrase" key.
        vm.submitCreate();
        assertEquals("This field is required", vm.fieldErrors().get("passphrase"));
        vm.getPassphrase().setValue("a");
        vm.getPassphraseConfirmation().setValue("b");
        vm.submitCreate();
        assertEquals("The passphrases do not match.", vm.fieldErrors().get("passphrase_confirmation"));
        create("pw");
        vm.appEvents.lock(LockReason.USER);
        vm.getPassphrase().setValue("wrong");
        vm.submitUnlock();
        // The refusal comes back from background work, so the message is awaited.
        await(() -> vm.getErrorMessage().getValue() != null);
        assertEquals("The passphrase is wrong.", vm.getErrorMessage().getValue());
    }

    @Test
    public void addAndEditAnEntry() {
        create("pw");
        vm.navigate(LockState.NewEntry.INSTANCE);
        vm.getEntryForm().setValue(new EntryForm("Shop", "ann", "first", "shop.example", "", false, false));
        vm.saveEntry();
        // Saving a new entry at once navigates to that entry's screen, compared by equality.
        assertEquals(new LockState.Entry("Shop"), vm.currentScreen());
        assertEquals("first", vm.getEntryDetails().getValue().password);
        // Opening the edit screen fills the form from the stored entry, so fields that are not
        // edited, such as the website, are kept.
        vm.navigate(new LockState.EditEntry("Shop"));
        assertEquals("shop.example", vm.entryForm().getWebsite());
        vm.setEntryPassword("second");
        vm.saveEntry();
        assertEquals("second", vm.vault.loadEntry("Shop").password);
        vm.navigate(LockState.NewEntry.INSTANCE);
        vm.getEntryForm().setValue(new EntryForm("Shop", "", "", "", "", false, false));
        vm.saveEntry();
        // The duplicate name is quoted in the error stored under "entry_name".
        assertEquals("An entry named \"Shop\" already exists.", vm.fieldErrors().get("entry_name"));
    }

    @Test
    public void generatorChecksItsOptions() {
        vm.getGeneratorOptions().setValue(new GeneratorOptions("0", true, true, true, false));
        vm.generatePassword();
        // Both the size error and the missing-class error are reported under the "size" key.
        assertEquals("This field can't be less than 1.", vm.fieldErrors().get("size"));
        vm.getGeneratorOptions().setValue(new GeneratorOptions("20", false, false, false, false));
        vm.generatePassword();
        assertEquals("Select at least one kind of character.", vm.fieldErrors().get("size"));
        vm.getGeneratorOptions().setValue(new GeneratorOptions("20", true, false, false, false));
        vm.generatePassword();
        // With only the first flag set, the result is 20 lowercase letters.
        assertTrue(vm.getGeneratedPassword().getValue().matches("[a-z]{20}"));
    }
}
