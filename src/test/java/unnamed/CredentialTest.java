/*
 * Exercises the credential provider service and CredentialActivity with the platform's own request
 * objects. caller identifies SHOP by the test signature, and setUp gives the unlocked vault a
 * "Shop" entry recorded for that signature plus an unrecorded "Other" entry. Service calls report
 * through an OutcomeReceiver that stores the result in answer, and the pending intents inside the
 * returned slices are read back to see which purpose each action carries. Those intents, or
 * hand-built ones with the same purpose and request extras, then start CredentialActivity, whose
 * result code, result intent and finishing state the tests check; clicks reuse AutofillTest.click.
 */
package unnamed;

import static unnamed.AutofillTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.credentials.Credential;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateCredentialRequest;
import android.service.credentials.CredentialProviderService;
import android.service.credentials.GetCredentialRequest;
import android.view.View;
import android.widget.EditText;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;
import com.zaltalix.android.credentials.CredentialActivity;
import com.zaltalix.android.credentials.ZaltaLixCredentialService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The credential provider service and CredentialActivity, driven with the platform's request objects. */
@RunWith(RobolectricTestRunner.class)
public class CredentialTest {
    private static final String SHOP = "com.example.shop";
    /**
     * The password credential type, used for every option and request here.
     */
    private static final String PASSWORD = Credential.TYPE_PASSWORD_CREDENTIAL;
    /**
     * Extra telling CredentialActivity what to do; the values seen in these tests are unlock,
     * fill, search and save.
     */
    private static final String PURPOSE = "com.zaltalix.android.credentials.PURPOSE";
    private final ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
    private final Signature signature = new Signature(new byte[]{1, 2, 3, 4});
    /**
     * Built in setUp from SHOP and the test signature.
     */
    private CallingAppInfo caller;
    /**
     * Last result delivered to a receiver; it is read straight after each service call, so the
     * service must reply before returning.
     */
    private Object answer;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        Native.createDatabase(app.getCore().handle, "pw".getBytes());
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{signature});
        caller = new CallingAppInfo(SHOP, signing);
        Native.addEntry(app.getCore().handle, SyncBridge.entryToStrings(new EntryRecord("Shop", "ann", "s3cret", "", "", false, false)));
        Native.addEntry(app.getCore().handle, SyncBridge.entryToStrings(new EntryRecord("Other", "bob", "hunter2", "", "", false, false)));
        app.getCore().rememberUse(new CertificateUse("Shop", "", SHOP, List.of(PackageUtils.certificateDigest(signature.toByteArray())), "", ""));
    }

    private <T> OutcomeReceiver<T, Throwable> receiver() {
        // Only onResult is written; OutcomeReceiver's onError has a default body, so an error
        // leaves answer unchanged.
        return result -> answer = result;
    }

    private BeginGetCredentialResponse beginGet() {
        BeginGetCredentialRequest request = new BeginGetCredentialRequest.Builder().setCallingAppInfo(caller)
                .addBeginGetCredentialOption(new BeginGetCredentialOption("o1", PASSWORD, new Bundle())).build();
        // The raw cast lets this generic receiver stand where the service's differently typed
        // receiver is expected.
        Robolectric.setupService(ZaltaLixCredentialService.class).onBeginGetCredential(request, new CancellationSignal(), (OutcomeReceiver) receiver());
        return (BeginGetCredentialResponse) answer;
    }

    /** The intent of the slice's pending intent, and the slice's text with the hint (ending), if asked. */
    private static Intent intentOf(Slice slice) {
        for (SliceItem item : slice.getItems()) {
            // Takes the first action-format item; its PendingIntent's shadow returns the intent
            // saved in it, or the method gives null when no such item exists.
            if (item.getFormat().equals(SliceItem.FORMAT_ACTION)) return shadowOf((PendingIntent) item.getAction()).getSavedIntent();
        }
        return null;
    }

    private static String text(Slice slice, String hint) {
        for (SliceItem item : slice.getItems()) {
            // Slice hints are long qualified names, so matching only their ending finds one by a
            // short suffix such as SLICE_HINT_USER_NAME; null when no item has it.
            if (item.getHints().stream().anyMatch(h -> h.endsWith(hint))) return item.getText().toString();
        }
        return null;
    }

    @Test
    public void beginGetOffersUnlockWhileLockedAndTheMatchingEntryWhileUnlocked() {
        Native.lock(app.getCore().handle);
        // Locked, the response has no credential entries and a single authentication action whose
        // intent has purpose unlock.
        BeginGetCredentialResponse locked = beginGet();
        assertEquals(0, locked.getCredentialEntries().size());
        assertEquals(1, locked.getAuthenticationActions().size());
        assertEquals("unlock", intentOf(locked.getAuthenticationActions().get(0).getSlice()).getStringExtra(PURPOSE));

        Native.unlock(app.getCore().handle, "pw".getBytes());
        // Unlocked, only Shop is offered because only it is recorded for SHOP's certificate, the
        // first action opens a search, and the unlock action is gone.
        BeginGetCredentialResponse unlocked = beginGet();
        assertEquals(1, unlocked.getCredentialEntries().size());
        Slice entry = unlocked.getCredentialEntries().get(0).getSlice();
        assertEquals("ann", text(entry, "SLICE_HINT_USER_NAME"));
        assertEquals("fill", intentOf(entry).getStringExtra(PURPOSE));
        assertEquals("Shop", intentOf(entry).getStringExtra("com.zaltalix.android.credentials.ENTRY"));
        assertEquals("search", intentOf(unlocked.getActions().get(0).getSlice()).getStringExtra(PURPOSE));
        assertEquals(0, unlocked.getAuthenticationActions().size());
    }

    private CredentialActivity fill(String entry) {
        // Built like the fill entry's intent, plus the GetCredentialRequest the platform adds when
        // the user chooses that entry.
        Intent intent = new Intent(app, CredentialActivity.class).putExtra(PURPOSE, "fill").putExtra("com.zaltalix.android.credentials.ENTRY", entry)
                .putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_REQUEST, new GetCredentialRequest(caller,
                        List.of(new CredentialOption.Builder(PASSWORD, new Bundle(), new Bundle()).build())));
        // setup runs the activity through create, start and resume, during which it either
        // finishes with a result or shows its confirmation view.
        return Robolectric.buildActivity(CredentialActivity.class, intent).setup().get();
    }

    @Test
    public void fillReturnsTheEntrysPasswordAndAMissingEntryCancels() {
        CredentialActivity activity = fill("Shop");
        // Shop is recorded for SHOP, so the result comes back without any click.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Credential credential = shadowOf(activity).getResultIntent()
                .getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE, GetCredentialResponse.class).getCredential();
        assertEquals(PASSWORD, credential.getType());
        // The credential's data uses the androidx password-credential keys for the id and the
        // password.
        assertEquals("ann", credential.getData().getString("androidx.credentials.BUNDLE_KEY_ID"));
        assertEquals("s3cret", credential.getData().getString("androidx.credentials.BUNDLE_KEY_PASSWORD"));

        // An entry not saved for this app is returned only after the user confirms it.
        activity = fill("Other");
        // Other is not recorded for SHOP, so no result is set before Fill is clicked.
        assertEquals(null, shadowOf(activity).getResultIntent());
        click(activity.getWindow().getDecorView(), "Fill");
        assertEquals("hunter2", shadowOf(activity).getResultIntent().getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE,
                GetCredentialResponse.class).getCredential().getData().getString("androidx.credentials.BUNDLE_KEY_PASSWORD"));

        // A name missing from the vault makes the activity cancel and finish.
        activity = fill("Gone");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveStoresANewPasswordEntry() {
        Robolectric.setupService(ZaltaLixCredentialService.class).onBeginCreateCredential(new BeginCreateCredentialRequest(PASSWORD, new Bundle(), caller),
                new CancellationSignal(), (OutcomeReceiver) receiver());
        // Begin-create answers with one create entry, and its intent carries purpose save.
        Intent intent = intentOf(((BeginCreateCredentialResponse) answer).getCreateEntries().get(0).getSlice());
        assertEquals("save", intent.getStringExtra(PURPOSE));
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_ID", "dave");
        data.putString("androidx.credentials.BUNDLE_KEY_PASSWORD", "n3w");
        // The platform would add the create request before starting the activity; its data bundle
        // holds the new username and password under the same androidx keys.
        intent.putExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_REQUEST, new CreateCredentialRequest(caller, PASSWORD, data));
        CredentialActivity activity = Robolectric.buildActivity(CredentialActivity.class, intent).setup().get();
        click(activity.getWindow().getDecorView(), "Save");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_RESPONSE));
        // The new entry is stored under the calling package name.
        EntryRecord saved = app.getCore().loadEntry(SHOP);
        assertEquals("dave", saved.username);
        assertEquals("n3w", saved.password);
    }

    @Test
    public void unlockAnswersWithTheEntriesOnceTheVaultIsUnlocked() throws Exception {
        Native.lock(app.getCore().handle);
        // The unlock action's intent, with the begin-get request the platform attaches when that
        // action is chosen.
        Intent intent = intentOf(beginGet().getAuthenticationActions().get(0).getSlice()).putExtra(CredentialProviderService.EXTRA_BEGIN_GET_CREDENTIAL_REQUEST,
                new BeginGetCredentialRequest.Builder().setCallingAppInfo(caller)
                        .addBeginGetCredentialOption(new BeginGetCredentialOption("o1", PASSWORD, new Bundle())).build());
        CredentialActivity activity = Robolectric.buildActivity(CredentialActivity.class, intent).setup().get();
        // The first touchable EditText is the password field of the unlock form.
        activity.getWindow().getDecorView().getTouchables().stream().filter(v -> v instanceof EditText).map(v -> (EditText) v)
                .findFirst().get().setText("pw");
        click(activity.getWindow().getDecorView(), "Unlock");
        // Unlocking completes asynchronously; the loop spends real time and looper time until the
        // activity finishes with its answer.
        while (!activity.isFinishing()) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        BeginGetCredentialResponse response = shadowOf(activity).getResultIntent()
                .getParcelableExtra(CredentialProviderService.EXTRA_BEGIN_GET_CREDENTIAL_RESPONSE, BeginGetCredentialResponse.class);
        // The result is a full begin-get response built after unlocking, so the Shop entry appears
        // with its username.
        assertEquals("ann", text(response.getCredentialEntries().get(0).getSlice(), "SLICE_HINT_USER_NAME"));
    }

    @Test
    public void aMissingPurposeCancels() {
        // An intent with no purpose extra at all.
        CredentialActivity activity = Robolectric.buildActivity(CredentialActivity.class, new Intent(app, CredentialActivity.class)).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
