/*
 * Drives the autofill service end to end. FormActivity stands in for another app's screen,
 * structure turns it into an AssistStructure labelled with a chosen package, and fill and
 * onSaveRequest hand such structures to the service through proxy callbacks that store their
 * answer in one shared slot. setUp installs a shop package with a known signature, creates an
 * unlocked vault with two entries, and records a use of only "Shop" with that package's
 * certificate digest, so tests can tell a matched entry from an unmatched one. The PendingIntent
 * the service makes for AutofillActivity is read back by activityIntent and used to start that
 * activity, whose buttons click finds by their label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.IFillCallback;
import android.service.autofill.ISaveCallback;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveRequest;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.autofill.AutofillActivity;
import com.zaltalix.android.autofill.ZaltaLixAutofillService;
import com.zaltalix.android.core.Native;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The autofill service and AutofillActivity, on forms that real views describe through AssistStructure. */
@RunWith(RobolectricTestRunner.class)
public class AutofillTest {
    private static final String SHOP = "com.example.shop";
    private final ZaltaLixApplication app = (ZaltaLixApplication) RuntimeEnvironment.getApplication();
    private final Signature signature = new Signature(new byte[]{1, 2, 3, 4});
    /**
     * Holds whatever the last proxied callback passed to onSuccess; a test that expects
     * onSuccess(null) presets it to a marker string, so that a null result proves the call was
     * made, since a leftover marker would fail the cast in fill.
     */
    private final Object[] answer = new Object[1];

    /** Another app's screen: a username and a password field when login is true, else only a label. */
    public static class FormActivity extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            LinearLayout layout = new LinearLayout(this);
            // A missing extra defaults to the login form.
            if (getIntent().getBooleanExtra("login", true)) {
                EditText username = new EditText(this);
                username.setAutofillHints(View.AUTOFILL_HINT_USERNAME);
                username.setText(getIntent().getStringExtra("username"));
                EditText password = new EditText(this);
                // The password field has no autofill hint, so it can be recognised only through
                // its input type.
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setText(getIntent().getStringExtra("password"));
                layout.addView(username);
                layout.addView(password);
            } else {
                layout.addView(new TextView(this));
            }
            setContentView(layout);
        }
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        Native.createDatabase(app.getCore().handle, "pw".getBytes());
        PackageInfo info = new PackageInfo();
        info.packageName = SHOP;
        // The signing info carries the test signature, which lets the service compare SHOP's
        // certificate with the digest recorded below.
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[]{signature});
        shadowOf(app.getPackageManager()).installPackage(info);
        Native.addEntry(app.getCore().handle, SyncBridge.entryToStrings(new EntryRecord("Shop", "ann", "s3cret", "", "", false, false)));
        Native.addEntry(app.getCore().handle, SyncBridge.entryToStrings(new EntryRecord("Other", "bob", "hunter2", "", "", false, false)));
        // Only "Shop" is tied to SHOP and this signature's digest; "Other" has no such record,
        // which is why picking it needs a confirmation in the pick test.
        app.getCore().rememberUse(new CertificateUse("Shop", "", SHOP, List.of(PackageUtils.certificateDigest(signature.toByteArray())), "", ""));
    }

    /** The structure the platform would build for the form, as if the given package showed it. */
    private AssistStructure structure(String packageName, boolean login, String username, String password) throws Exception {
        Intent intent = new Intent(app, FormActivity.class).putExtra("login", login).putExtra("username", username).putExtra("password", password);
        // The constructor reads the view tree of the fully set-up activity, so the real EditTexts,
        // with their hints, input types and text, end up in the structure.
        AssistStructure structure = new AssistStructure(Robolectric.buildActivity(FormActivity.class, intent).setup().get(), true, 0);
        // The activity really belongs to the test app, so its component is replaced through
        // reflection; this makes the structure look as if packageName showed the form, which is
        // what separates the own-app case from the SHOP cases.
        Field component = AssistStructure.class.getDeclaredField("mActivityComponent");
        component.setAccessible(true);
        component.set(structure, new ComponentName(packageName, packageName + ".Login"));
        return structure;
    }

    private static FillContext context(AssistStructure structure) {
        // Wraps one structure with request id 1 and the root view's autofill id as the focused id.
        return new FillContext(1, structure, structure.getWindowNodeAt(0).getRootViewNode().getAutofillId());
    }

    private FillResponse fill(AssistStructure... structures) {
        // A dynamic proxy implements the platform's IFillCallback interface: it stores the
        // onSuccess argument in answer and returns null for every other call, so onFailure leaves
        // answer untouched.
        IFillCallback callback = (IFillCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IFillCallback.class},
                (proxy, method, args) -> method.getName().equals("onSuccess") ? answer[0] = args[0] : null);
        ArrayList<FillContext> contexts = new ArrayList<>();
        for (AssistStructure structure : structures) contexts.add(context(structure));
        // Contexts keep the order given, so the last structure passed is the latest screen of the
        // session.
        FillRequest request = new FillRequest(1, contexts, Collections.emptyList(), null, 0, null, null);
        Robolectric.setupService(ZaltaLixAutofillService.class).onFillRequest(request, new CancellationSignal(), new FillCallback(callback, 1));
        // answer is read straight after the call, which works only if the service calls back
        // before onFillRequest returns.
        return (FillResponse) answer[0];
    }

    /** The intent of the last PendingIntent the service made for AutofillActivity. */
    private Intent activityIntent() {
        // FLAG_NO_CREATE looks up the PendingIntent that already matches this intent instead of
        // making a new one, and the shadow hands back the intent saved in it, extras included.
        return shadowOf(PendingIntent.getActivity(app, 0, new Intent(app, AutofillActivity.class), PendingIntent.FLAG_NO_CREATE
                | PendingIntent.FLAG_IMMUTABLE)).getSavedIntent();
    }

    /**
     * Depth-first search that checks a view's children before the view itself and returns the
     * first view of the given type, or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(view) ? view : null;
    }

    /**
     * Clicks every Button in the tree whose text equals label, then drains the main looper so the
     * click's effects are visible to the caller's next assertion; CredentialTest reuses it.
     */
    static void click(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), label);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anotherAppsLoginFormGetsTheMatchingEntryAndTheSearchEntry() throws Exception {
        FillResponse response = fill(structure(SHOP, true, null, null));
        // Two datasets are expected: the Shop entry, matched through SHOP's certificate, with the
        // username value first and the password second, and a second dataset that needs
        // authentication.
        List<Dataset> datasets = response.getDatasets();
        assertEquals(2, datasets.size());
        assertEquals("ann", datasets.get(0).getFieldValues().get(0).getTextValue().toString());
        assertEquals("s3cret", datasets.get(0).getFieldValues().get(1).getTextValue().toString());
        assertNotNull(datasets.get(1).getAuthentication());
        assertNotNull(response.getSaveInfo());
        // The intent the service made for AutofillActivity carries the requesting package.
        assertEquals(SHOP, activityIntent().getStringExtra("com.zaltalix.android.autofill.PACKAGE"));
        // A later screen of the same session is the one filled.
        assertEquals(2, fill(structure(SHOP, false, null, null), structure(SHOP, true, null, null)).getDatasets().size());
        // Locked, only the unlock entry is offered.
        Native.lock(app.getCore().handle);
        assertEquals(1, fill(structure(SHOP, true, null, null)).getDatasets().size());
    }

    @Test
    public void ownFormsAndFormsWithoutLoginFieldsGetNoResponse() throws Exception {
        answer[0] = "unset";
        // The app's own package gets onSuccess(null); so does a screen with no login fields below.
        assertNull(fill(structure(app.getPackageName(), true, null, null)));
        answer[0] = "unset";
        assertNull(fill(structure(SHOP, false, null, null)));
    }

    @Test
    public void pickReturnsTheChosenEntryAndAnUnmatchedOneAfterConfirming() throws Exception {
        // The fill request creates the PendingIntent whose intent starts the activity; locking the
        // vault afterwards makes the activity begin with its unlock form.
        fill(structure(SHOP, true, null, null));
        Native.lock(app.getCore().handle);
        AutofillActivity activity = Robolectric.buildActivity(AutofillActivity.class, activityIntent()).setup().get();
        ((EditText) find(activity.getWindow().getDecorView(), EditText.class)).setText("pw");
        click(activity.getWindow().getDecorView(), "Unlock");
        // Unlocking completes asynchronously, so the loop sleeps in real time and drains the main
        // looper until the view model is no longer busy.
        while (activity.getViewModel().isBusy()) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A further second of looper time lets delayed tasks run before the entry button is looked
        // up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // An entry's button reads as its title with the username in brackets.
        click(activity.getWindow().getDecorView(), "Shop (ann)");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Dataset dataset = shadowOf(activity).getResultIntent().getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT);
        assertEquals("s3cret", dataset.getFieldValues().get(1).getTextValue().toString());

        // A second activity from the same intent; the vault is still unlocked, so the entry list
        // is there without unlocking.
        activity = Robolectric.buildActivity(AutofillActivity.class, activityIntent()).setup().get();
        click(activity.getWindow().getDecorView(), "Other (bob)");
        // Picking an entry not recorded for SHOP sets no result until Fill confirms it.
        assertNull(shadowOf(activity).getResultIntent());
        click(activity.getWindow().getDecorView(), "Fill");
        dataset = shadowOf(activity).getResultIntent().getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT);
        assertEquals("hunter2", dataset.getFieldValues().get(1).getTextValue().toString());
        // Confirming also records a use of "Other" with SHOP.
        assertEquals(SHOP, app.getCore().getUses().get("Other").get(0).app);
    }

    @Test
    public void aSubmittedLoginIsSavedOnceByAutofillActivity() throws Exception {
        // The same proxy approach for ISaveCallback; SaveCallback's constructor is not public, so
        // reflection opens it.
        ISaveCallback callback = (ISaveCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ISaveCallback.class},
                (proxy, method, args) -> method.getName().equals("onSuccess") ? answer[0] = args[0] : null);
        java.lang.reflect.Constructor<SaveCallback> constructor = SaveCallback.class.getDeclaredConstructor(ISaveCallback.class);
        constructor.setAccessible(true);
        // The submitted form holds carol and pa55 in its username and password fields.
        SaveRequest request = new SaveRequest(new ArrayList<>(List.of(context(structure(SHOP, true, "carol", "pa55")))), null, null);
        Robolectric.setupService(ZaltaLixAutofillService.class).onSaveRequest(request, constructor.newInstance(callback));
        // answer becomes non-null only if the service called onSuccess with a value.
        assertNotNull(answer[0]);
        Intent intent = activityIntent();
        AutofillActivity activity = Robolectric.buildActivity(AutofillActivity.class, intent).setup().get();
        click(activity.getWindow().getDecorView(), "Save");
        assertTrue(activity.isFinishing());
        // The saved login is looked up by the package name.
        EntryRecord saved = app.getCore().loadEntry(SHOP);
        assertEquals("carol", saved.username);
        assertEquals("pa55", saved.password);

        // The key was used: a second start shows the toast and ends.
        activity = Robolectric.buildActivity(AutofillActivity.class, intent).setup().get();
        assertEquals("ZaltaLix no longer has this login. Submit it again to save it.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
