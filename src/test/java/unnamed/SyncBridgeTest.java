/*
 * Checks how SyncBridge converts between the core's string arrays and its records, over a Native
 * handle in a temporary folder. Each test starts from a new vault whose database has the
 * passphrase "right". The tests write entries through Native.addEntry with the arrays made by
 * entryToStrings, then read them back through the bridge's loaders and parsers. They cover
 * entries, use records, leak reports and sync state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltalix.android.core.Native;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SyncBridge over the native core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncBridgeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SyncBridge bridge;

    @Before
    public void createVault() {
        bridge = new SyncBridge(Native.create(folder.getRoot().getPath(), "vault", false, ""));
        // The first element of the returned array is "ok" on success.
        assertEquals("ok", Native.createDatabase(bridge.handle, bytes("right"))[0]);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private void add(String name, String password) {
        // addEntry returns "none" when there is no error. The record's two booleans become
        // strings: false gives "" and true gives "true".
        assertEquals("none", Native.addEntry(bridge.handle, SyncBridge.entryToStrings(new EntryRecord(name, "ann", password, "shop.example", "", false, true))));
    }

    @Test
    public void unlockChecksThePassphraseAndCountsRefusals() {
        Native.lock(bridge.handle);
        assertFalse(Native.isUnlocked(bridge.handle));
        CommandResult wrong = SyncBridge.parseChange(Native.unlock(bridge.handle, bytes("wrong")));
        assertEquals(ResultKind.UNLOCK_FAILED, wrong.kind);
        // One wrong passphrase counts one refusal.
        assertEquals(1, Native.refusals(bridge.handle));
        assertEquals(ResultKind.OK, SyncBridge.parseChange(Native.unlock(bridge.handle, bytes("right"))).kind);
        assertTrue(Native.isUnlocked(bridge.handle));
    }

    @Test
    public void entryIsStoredAndReadBackAfterReload() {
        add("Shop", "s3cret");
        // A second handle on the same folder and name reads what the first handle wrote, which
        // shows the data persists; it must be unlocked before loadEntry.
        SyncBridge reloaded = new SyncBridge(Native.create(folder.getRoot().getPath(), "vault", false, ""));
        Native.unlock(reloaded.handle, bytes("right"));
        EntryRecord entry = reloaded.loadEntry("Shop");
        assertArrayEquals(new String[]{"Shop", "ann", "s3cret", "shop.example", "", "", "true"}, SyncBridge.entryToStrings(entry));
        assertEquals(Arrays.asList("Shop"), reloaded.getEntryNames());
        // An unknown name gives null rather than an exception.
        assertNull(reloaded.loadEntry("Other"));
    }

    @Test
    public void updateEntryReportsItsResult() {
        add("Shop", "a");
        add("Bank", "b");
        EntryRecord shop = bridge.loadEntry("Shop");
        EntryRecord renamed = new EntryRecord("Market", "ann", "c", "", "", true, false);
        // The old record identifies the entry to replace; the new record renames "Shop" to
        // "Market".
        assertEquals(EntryError.NONE, bridge.updateEntry(shop, renamed, false));
        assertEquals("c", bridge.loadEntry("Market").password);
        // The same old record fails the second time because "Shop" no longer exists.
        assertEquals(EntryError.MISSING_ENTRY, bridge.updateEntry(shop, renamed, false));
        // Renaming "Bank" to "Market" collides with the entry renamed above.
        assertEquals(EntryError.DUPLICATE_NAME, bridge.updateEntry(bridge.loadEntry("Bank"), renamed, false));
    }

    @Test
    public void generatedPasswordHasTheLengthAndOnlyTheSelectedClasses() {
        // The length comes first, then four class flags; digits only here, and uppercase only in
        // the next call.
        String digits = Native.generatePassword(40, false, false, true, false);
        assertEquals(40, digits.length());
        assertTrue(digits.matches("[0-9]+"));
        assertTrue(Native.generatePassword(12, true, false, false, false).matches("[A-Z]{12}"));
        // With no class selected, no password is made.
        assertNull(Native.generatePassword(12, false, false, false, false));
    }

    @Test
    public void usesLeaksAndSyncStateAreParsed() {
        // "Shop" and "Bank" share a password, so both count as leaked and the total is 2; "Mail"
        // is unique.
        add("Shop", "same");
        add("Bank", "same");
        add("Mail", "unique-9f2k");
        // Records an app package and its certificate fingerprints against "Shop"; getUses then
        // groups the uses by entry name.
        assertEquals(EntryError.NONE, bridge.rememberUse(new CertificateUse("Shop", "", "com.shop", Arrays.asList("AB:CD"), "", "")));
        List<CertificateUse> uses = bridge.getUses().get("Shop");
        assertEquals("com.shop", uses.get(0).app);
        assertEquals(Arrays.asList("AB:CD"), uses.get(0).certificates);
        LeakReport leaks = bridge.getLeaks();
        assertEquals(2, leaks.total);
        assertTrue(leaks.isLeaked("Bank"));
        assertFalse(leaks.isLeaked("Mail"));
        SettingsState state = bridge.getSyncState();
        // A new vault has no account, the device name "This device", and no held changes.
        assertFalse(state.loggedIn);
        assertEquals("This device", state.deviceName);
        assertTrue(bridge.getHeldChanges().isEmpty());
    }
}
