/*
 * Handles credential-provider requests in an activity whose behaviour is chosen by the
 * "com.zaltalix.android.credentials.PURPOSE" extra: "search", "fill", "unlock" or "save". On the
 * view model's first creation, onCreate reads the platform request for that purpose and either
 * starts the AutofillViewModel in PICK or UNLOCK mode or saves the offered password; any
 * unreadable or unsupported request ends with RESULT_CANCELED. respondWithEntries then either
 * returns one stored entry through returnCredential or builds the list of credential options,
 * actions and unlock actions for the caller. All state is kept in the lazily created view model,
 * so a recreated activity resumes where it was. onStart checks session expiry and reloads data,
 * and every user interaction refreshes the session's last-interaction time.
 */
package com.zaltalix.android.credentials;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.zaltalix.android.ZaltaLixApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ActivityContent;
import unnamed.ScreenProtection;
import unnamed.AutofillViewModel;
import unnamed.EntryRecord;
import unnamed.AutofillMode;
import unnamed.ResponseBuilder;
import unnamed.SignatureStore;
import unnamed.Strings;
import unnamed.TimeSource;
import unnamed.TouchHelper;
import unnamed.ViewModelSource;
import unnamed.DecorViewHelper;
import unnamed.Action;
import unnamed.BaseActivity;
import unnamed.ProviderCreateCredentialRequest;
import unnamed.ComposeHost;
import unnamed.AuthenticationAction;
import unnamed.Throws;
import unnamed.ClassReferences;
import unnamed.ProviderGetCredentialRequest;
import unnamed.CreatePasswordRequest;
import unnamed.ViewModelLazy;
import unnamed.PasswordCredential;
import unnamed.GetCredentialResponse;
import unnamed.PasswordCredentialEntry;
import unnamed.CallingAppInfo;
import unnamed.ComposableLambda;
import unnamed.PendingIntentHandler;
import unnamed.EmptyList;
import unnamed.BooleanUtil;
import unnamed.BeginGetPasswordOption;

public final class CredentialActivity extends BaseActivity {

    /**
     * The view model is not built here. ViewModelLazy holds three ViewModelSource objects, told
     * apart only by their byte tags, and creates the AutofillViewModel on the first getValue call.
     */
    public CredentialActivity() {
        var factoryProducer = new ViewModelSource(this, (byte) 0);
        viewModel = new ViewModelLazy(ClassReferences.of(AutofillViewModel.class), new ViewModelSource(this, (byte) 1), factoryProducer,
                new ViewModelSource(this, (byte) 2));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // TouchHelper sees each touch first; when it returns true, the event is treated as
        // consumed and the normal view dispatch is skipped.
        if (TouchHelper.dispatchTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shared with getViewModel. Because the view model is resolved through the lazy holder, it
     * outlives activity recreation, which is what lets onCreate skip request parsing via
     * isInitialized.
     */
    public final ViewModelLazy viewModel;

    // MARK: - ViewModel

    public final AutofillViewModel getViewModel() {
        return (AutofillViewModel) viewModel.getValue();
    }

    // MARK: - Credential return

    public final void returnCredential(EntryRecord entry) {
        // When the password is empty, a toast is shown and the method returns without setting a
        // result or finishing, so the activity stays open for another choice.
        var password = entry.password;
        if (password.length() == 0) {
            Toast.makeText(this, entry.name + " has no password.", Toast.LENGTH_SHORT).show();
            return;
        }

        var resultIntent = new Intent();
        buildIntent: {
            // The entry's username becomes the credential id, paired with its password in a single
            // bundle.
            var id = entry.username;

            var responseBundle = new Bundle();
            responseBundle.putString("androidx.credentials.BUNDLE_KEY_ID", id);
            responseBundle.putString("androidx.credentials.BUNDLE_KEY_PASSWORD", password);

            var credentialData = new PasswordCredential(responseBundle);

            if (password.length() > 0) {

                var response = new GetCredentialResponse(credentialData);

                // On API 34 and later the response is attached through setGetCredentialResponse. Older releases get
                // the same bundle wrapped by hand, tagged with the password credential type under
                // the provider extra keys.
                if (Build.VERSION.SDK_INT >= 34) {
                    PendingIntentHandler.setGetCredentialResponse(resultIntent, response);
                } else {
                    var wrappedBundle = new Bundle();
                    wrappedBundle.putString("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_TYPE",
                            "android.credentials.TYPE_PASSWORD_CREDENTIAL");
                    wrappedBundle.putBundle("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_DATA",
                            responseBundle);
                    resultIntent.putExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", wrappedBundle);
                }

                // The result must be set before finish so the caller receives RESULT_OK together
                // with the credential intent.
                setResult(RESULT_OK, resultIntent);
                finish();

                break buildIntent;
            } else {
                Throws.illegalArgument("password should not be empty");
            }
        }
    }

    // MARK: - Response building

    public final void respondWithEntries() {
        // A "fill" purpose returns one specific entry. Every other purpose falls through to
        // building the full option list for a begin-get request.
        var purpose = getIntent().getStringExtra("com.zaltalix.android.credentials.PURPOSE");
        if (BooleanUtil.areEqual(purpose, "fill")) {
            var id = getIntent().getStringExtra("com.zaltalix.android.credentials.ENTRY");
            // A missing ENTRY extra and an entry that cannot be loaded are handled the same way: a
            // toast, RESULT_CANCELED and finish.
            var recordOpt = id != null ? getViewModel().vault.loadEntry(id) : null;
            if (recordOpt == null) {
                Toast.makeText(this, "This entry does not exist anymore.", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            var record = recordOpt;
            var password = record.password;
            // Unlike returnCredential, an empty password here cancels and closes the activity
            // instead of leaving it open.
            if (password.length() == 0) {
                Toast.makeText(this, record.name + " has no password.", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            var viewModel = getViewModel();
            // The step is switched to PICK before the confirmation check, so the UI is in pick
            // mode whether the entry is returned at once or waits for confirmation.
            viewModel.step.setValue(AutofillMode.PICK);
            // Names that were already confirmed are returned at once; others wait for confirmation.
            if (((Set) viewModel.confirmedNames.getValue()).contains(record.name)) {
                // This second lookup uses the entry name as its key. If it yields null, the method
                // returns without a result and the activity stays open.
                var confirmed = viewModel.vault.loadEntry(record.name);
                if (confirmed != null) {
                    returnCredential(confirmed);
                }
                return;
            }
            // Setting this value is all that happens for an unconfirmed name; no result is set and
            // the activity is not finished here.
            viewModel.nameToConfirm.setValue(record.name);
        } else {
            var requestBundle = PendingIntentHandler.retrieveBeginGetCredentialRequest(getIntent());
            final List entries;
            if (requestBundle != null) {
                // Stays empty when the request lists no password options, and buildResponse still
                // receives that empty list.
                entries = new ArrayList<Object>();
                // Only BeginGetPasswordOption items are kept; anything else in the request list is dropped.
                for (var item : requestBundle.beginGetCredentialOptions) {
                    if (item instanceof BeginGetPasswordOption) {
                        entries.add(item);
                    }
                }
            } else {
                entries = EmptyList.INSTANCE;
            }

            var resultIntent = new Intent();
            // buildResponse receives the application, the current lock state from the view model
            // and the filtered password options; its result supplies the credential entries,
            // actions and authentication actions read below.
            var response = ResponseBuilder.buildResponse(this, (ZaltaLixApplication) getApplication(),
                    getViewModel().isUnlocked(),
                    entries);

            if (Build.VERSION.SDK_INT >= 34) {
                // On API 34 and later, the framework conversion of the response is attached
                // directly under the begin-get response extra.
                resultIntent.putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE",
                        PendingIntentHandler.convertToFrameworkResponse(response));
            } else {
                var responseBundle = new Bundle();
                if (Build.VERSION.SDK_INT >= 34) {
                    responseBundle.putParcelable("androidx.credentials.provider.BeginGetCredentialResponse",
                            PendingIntentHandler.convertToFrameworkResponse(response));
                } else {
                    // For n entries the bundle holds CREDENTIAL_ENTRY_SIZE = n plus one key set
                    // per index. The index advances for every item, including those that are not
                    // PasswordCredentialEntry. For example, [entry, other, entry] gives a size of 3 but keys only for _0
                    // and _2.
                    var credentialEntries = response.credentialEntries;
                    {
                        responseBundle.putInt("androidx.credentials.provider.extra.CREDENTIAL_ENTRY_SIZE",
                                credentialEntries.size());
                        {
                            var index = 0;
                            for (Object entry : credentialEntries) {
                                // A null entry or any other type fails this pattern match, and its
                                // index is left without keys.
                                if (entry instanceof PasswordCredentialEntry e) {
                                    {
                                        responseBundle.putString(
                                                "androidx.credentials.provider.extra.CREDENTIAL_ENTRY_TYPE_" + index,
                                                "android.credentials.TYPE_PASSWORD_CREDENTIAL");

                                        var option = e.option;
                                        responseBundle.putString(
                                                "androidx.credentials.provider.extra.CREDENTIAL_OPTION_ID_" + index,
                                                option.id);
                                        responseBundle.putString(
                                                "androidx.credentials.provider.extra.CREDENTIAL_OPTION_TYPE_" + index,
                                                option.type);
                                        responseBundle.putBundle(
                                                "androidx.credentials.provider.extra.CREDENTIAL_OPTION_DATA_" + index,
                                                option.candidateQueryData);
                                        responseBundle.putCharSequence(
                                                "androidx.credentials.provider.extra.CREDENTIAL_ENTRY_ENTRY_GROUP_ID_"
                                                        + index,
                                                e.entryGroupId);
                                        // Always false; unlike HAS_DEFAULT_ICON below, it is not
                                        // read from the entry.
                                        responseBundle.putBoolean(
                                                "androidx.credentials.provider.extra.CREDENTIAL_ENTRY_IS_DEFAULT_ICON_PREFERRED_AS_SINGLE_PROV_"
                                                        + index,
                                                false);

                                        responseBundle.putParcelable(
                                                "androidx.credentials.provider.extra.PENDING_INTENT_" + index,
                                                e.pendingIntent);

                                        // Plain auto-select is always written as false, while the
                                        // from-option variant below is copied from the entry.
                                        responseBundle.putBoolean(
                                                "androidx.credentials.provider.extra.IS_AUTO_SELECT_ALLOWED_"
                                                        + index,
                                                false);
                                        responseBundle.putBoolean(
                                                "androidx.credentials.provider.extra.IS_AUTO_SELECT_ALLOWED_FROM_OPTION_"
                                                        + index,
                                                e.isAutoSelectAllowedFromOption);
                                        // isDefaultIcon is only consulted from API 28 (P) onwards; earlier
                                        // releases always report false.
                                        responseBundle.putBoolean(
                                                "androidx.credentials.provider.extra.HAS_DEFAULT_ICON_" + index,
                                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? e.isDefaultIcon() : false);

                                        responseBundle.putCharSequence(
                                                "androidx.credentials.provider.extra.TITLE_" + index,
                                                e.title);

                                        responseBundle.putCharSequence(
                                                "androidx.credentials.provider.extra.TYPE_DISPLAY_NAME_" + index,
                                                e.typeDisplayName);
                                        responseBundle.putParcelable(
                                                "androidx.credentials.provider.extra.ICON_" + index,
                                                e.icon);

                                        // The subtitle key is written only when a subtitle exists,
                                        // so its absence for an index means that entry has no
                                        // subtitle.
                                        var subtitle = e.subtitle;
                                        if (subtitle != null) {
                                            responseBundle.putCharSequence(
                                                    "androidx.credentials.provider.extra.SUBTITLE_" + index,
                                                    subtitle);
                                        }
                                    }
                                }
                                index++;
                            }
                        }
                    }

                    var actions = response.actions;
                    {
                        // Each action gets the fixed title "Search ZaltaLix" and its own pending
                        // intent and subtitle, numbered from 0.
                        responseBundle.putInt("androidx.credentials.provider.extra.ACTION_SIZE", actions.size());
                        {
                            var index = 0;
                            for (Object item : actions) {
                                // The cast assumes every element of actions is an Action; any
                                // other element throws a ClassCastException and no result is set.
                                var entry = (Action) item;

                                // Strings.withIndex builds this key, while the title and subtitle
                                // keys are built by plain concatenation with the same index.
                                responseBundle.putParcelable(
                                        Strings.withIndex("androidx.credentials.provider.extra.ACTION_PENDING_INTENT_",
                                                index),
                                        entry.pendingIntent);
                                responseBundle.putCharSequence(
                                        "androidx.credentials.provider.extra.ACTION_TITLE_" + index,
                                        "Search ZaltaLix");
                                responseBundle.putCharSequence(
                                        "androidx.credentials.provider.extra.ACTION_SUBTITLE_" + index,
                                        entry.subtitle);

                                index++;
                            }
                        }
                    }

                    {
                        var authActions = response.authenticationActions;
                        // Authentication actions are numbered the same way, each titled "Unlock
                        // ZaltaLix".
                        responseBundle.putInt("androidx.credentials.provider.extra.AUTH_ACTION_SIZE",
                                authActions.size());
                        {
                            var index = 0;
                            for (Object item : authActions) {
                                // As with actions, each element must be an AuthenticationAction or
                                // the cast throws.
                                var entry = (AuthenticationAction) item;

                                responseBundle.putParcelable(
                                        Strings.withIndex(
                                                "androidx.credentials.provider.extra.AUTH_ACTION_PENDING_INTENT_",
                                                index),
                                        entry.pendingIntent);
                                responseBundle.putCharSequence(
                                        "androidx.credentials.provider.extra.AUTH_ACTION_TITLE_" + index,
                                        "Unlock ZaltaLix");

                                index++;
                            }
                        }
                    }
                }

                // The hand-built bundle goes under the same extra key that the API 34 branch uses,
                // so the caller reads a single key whatever the release.
                resultIntent.putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE",
                        responseBundle);
            }

            // Both branches end here, so the response is delivered whether or not the list is
            // empty.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    // MARK: - Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Activity requires, before the window is configured.
        super.onCreate(savedInstanceState);

        // FLAG_SECURE makes Android block screenshots and show this window's content only on
        // secure displays, which also covers the password shown or chosen here.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        var decorView = getWindow().getDecorView();

        DecorViewHelper.applyInsets(decorView);
        TouchHelper.setupWindow(this);

        ScreenProtection.apply(this);

        var purpose = getIntent().getStringExtra("com.zaltalix.android.credentials.PURPOSE");
        // The intent is parsed only on the view model's first creation. A recreated activity skips
        // straight to the fill check below.
        if (getViewModel().isInitialized == false) {
            // Resolved from the application's lazy holder. It is read only on the first-creation
            // path, where buildFillInfo needs it for every purpose.
            var signatureStore = (SignatureStore) ((ZaltaLixApplication) getApplication()).signatureStoreLazy
                    .getValue();
            // With no purpose, the request cannot be understood, so the activity cancels before
            // the switch.
            if (purpose == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            switch (purpose) {
                case "search": {
                    var intent = getIntent();
                    ProviderGetCredentialRequest getCredentialRequest;
                    // API 34 and later use the platform retrieval. Older releases parse the raw
                    // extra, and any exception while parsing counts as no request.
                    if (Build.VERSION.SDK_INT >= 34) {
                        getCredentialRequest = PendingIntentHandler.retrieveProviderGetCredentialRequest(intent);
                    } else {
                        try {
                            var requestExtra = intent.getBundleExtra(
                                    "android.service.credentials.extra.GET_CREDENTIAL_REQUEST");
                            getCredentialRequest = requestExtra != null ? ProviderGetCredentialRequest.fromBundle(requestExtra) : null;
                        } catch (Exception e) {
                            getCredentialRequest = null;
                        }
                    }
                    CallingAppInfo getRequest = null;
                    if (getCredentialRequest != null) {
                        // When no platform request can be read, "search" falls back to the bundle
                        // from retrieveBeginGetCredentialRequest and cancels only if that also yields nothing.
                        getRequest = getCredentialRequest.callingAppInfo;
                    } else {
                        // In the fallback, both a missing bundle and a bundle without calling-app
                        // info end in cancellation.
                        var requestBundle = PendingIntentHandler.retrieveBeginGetCredentialRequest(getIntent());
                        if (requestBundle != null) {
                            getRequest = requestBundle.callingAppInfo;
                        }
                        if (getRequest == null) {
                            setResult(RESULT_CANCELED);
                            finish();
                            return;
                        }
                    }
                    // The calling-app info is turned into fill information using the signature
                    // store, and the view model starts in PICK mode for searching.
                    var fillInfo = TouchHelper.buildFillInfo(getRequest, signatureStore);
                    getViewModel().start(AutofillMode.PICK, fillInfo);
                    break;
                }
                case "fill": {
                    var intent = getIntent();
                    ProviderGetCredentialRequest getCredentialRequestOrNull = null;
                    if (Build.VERSION.SDK_INT >= 34) {
                        // "fill" has no fallback to the begin-get bundle; if no full get request
                        // can be read, it cancels.
                        getCredentialRequestOrNull = PendingIntentHandler.retrieveProviderGetCredentialRequest(intent);
                    } else {
                        try {
                            var requestExtra = intent.getBundleExtra(
                                    "android.service.credentials.extra.GET_CREDENTIAL_REQUEST");
                            if (requestExtra != null) {
                                getCredentialRequestOrNull = ProviderGetCredentialRequest.fromBundle(requestExtra);
                            }
                        } catch (Exception e) {
                            // an unreadable request counts as no request
                        }
                    }
                    if (getCredentialRequestOrNull == null) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }

                    var unlockFillInfo = TouchHelper.buildFillInfo(getCredentialRequestOrNull.callingAppInfo, signatureStore);
                    // "fill" starts in UNLOCK mode. Once the view model is ready, the check at the
                    // end of onCreate turns this into an immediate answer.
                    getViewModel().start(AutofillMode.UNLOCK, unlockFillInfo);
                    break;
                }
                case "unlock": {
                    // "unlock" reads only the retrieveBeginGetCredentialRequest bundle. It cancels both when the bundle is
                    // absent and when it carries no request.
                    var unlockRequestBundle = PendingIntentHandler.retrieveBeginGetCredentialRequest(getIntent());
                    if (unlockRequestBundle != null) {
                        var unlockRequest = unlockRequestBundle.callingAppInfo;
                        if (unlockRequest == null) {
                            setResult(RESULT_CANCELED);
                            finish();
                            return;
                        }
                        var unlockFillInfo2 = TouchHelper.buildFillInfo(unlockRequest, signatureStore);
                        getViewModel().start(AutofillMode.UNLOCK, unlockFillInfo2);
                    } else {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    break;
                }
                case "save": {
                    var intent = getIntent();
                    ProviderCreateCredentialRequest createRequestValue;
                    if (Build.VERSION.SDK_INT >= 34) {
                        createRequestValue = PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent);
                    } else {
                        try {
                            var requestExtra = intent.getBundleExtra(
                                    "android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST");
                            createRequestValue = requestExtra != null ? ProviderCreateCredentialRequest.fromBundle(requestExtra) : null;
                        } catch (Exception e) {
                            createRequestValue = null;
                        }
                    }
                    if (createRequestValue == null) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }

                    var createBaseRequest = createRequestValue.callingRequest;
                    // Only password creation is accepted; any other kind of create request ends up
                    // null and cancels below.
                    final var passwordRequest = (CreatePasswordRequest) (createBaseRequest instanceof CreatePasswordRequest
                            ? createBaseRequest
                            : null);
                    {
                        if (passwordRequest == null) {
                            setResult(RESULT_CANCELED);
                            finish();
                            return;
                        }
                    }

                    var createFillInfo = TouchHelper.buildFillInfo(createRequestValue.callingAppInfo, signatureStore);

                    // The password and id come from the create request, and the fill information
                    // identifies the calling app for the saved entry.
                    getViewModel().saveEntry(passwordRequest.password, createFillInfo,
                            passwordRequest.id);
                    break;
                }
                // Any other purpose string cancels, so new purposes must be added as cases here.
                default:
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
            }
        }

        // Runs on every creation, including recreation. A "fill" request whose view model is
        // already unlocked and ready is answered at once without building the UI.
        if (BooleanUtil.areEqual(getIntent().getStringExtra("com.zaltalix.android.credentials.PURPOSE"),
                "fill") &&
                getViewModel().currentStep() == AutofillMode.UNLOCK && getViewModel().isFillReady()) {
            respondWithEntries();

            // respondWithEntries may finish the activity or may only set a name awaiting
            // confirmation. The content is set only when the activity is still running, so the
            // user can confirm the entry.
            if (isFinishing()) {
                return;
            }
        }

        // The whole UI is hosted in ActivityContent with tag 0, wrapped for Compose.
        ComposeHost.setContent(this, new ComposableLambda(-106339790, true,
                new ActivityContent(this, (byte) 0)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        var vm = getViewModel();
        // Expiry is checked before loadData, so data is loaded against the session state as it
        // stands after an expired session is dealt with.
        vm.sessionManager.checkExpired();
        vm.loadData();
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key interaction refreshes this timestamp from TimeSource.clock, which the
        // session manager's expiry check in onStart compares against.
        getViewModel().sessionManager.lastInteractionMillis = ((Number) TimeSource.clock.now()).longValue();
    }
}
