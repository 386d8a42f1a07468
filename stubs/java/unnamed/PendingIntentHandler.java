package unnamed;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.content.Intent;
import android.credentials.Credential;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CreateCredentialRequest;
import android.service.credentials.CreateEntry;
import android.service.credentials.CredentialEntry;
import android.service.credentials.CredentialProviderService;
import android.service.credentials.GetCredentialRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.credentials' PendingIntentHandler and BeginGetCredentialUtil: the stand-ins
 * to and from the platform's android.service.credentials and android.credentials objects. Entries
 * and actions become slices in androidx's format, which the system's selector reads.
 */
public final class PendingIntentHandler {
    public static final String PASSWORD = "android.credentials.TYPE_PASSWORD_CREDENTIAL";
    private static final String ENTRY = "androidx.credentials.provider.credentialEntry.";
    private static final String ACTION = "androidx.credentials.provider.action.";
    private static final String AUTH = "androidx.credentials.provider.authenticationAction.";
    private static final String CREATE = "androidx.credentials.provider.createEntry.";

    /** Puts the credential of a GetCredentialResponse in the result intent. */
    public static void setGetCredentialResponse(Intent intent, GetCredentialResponse response) {
        // Any credential other than PasswordCredential fails this cast; androidx accepts any type.
        PasswordCredential credential = (PasswordCredential) response.credential;
        intent.putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE,
                new android.credentials.GetCredentialResponse(new Credential(credential.type, credential.data)));
    }

    /** The platform's BeginGetCredentialResponse for the stand-in. */
    public static Parcelable convertToFrameworkResponse(BeginGetResponse response) {
        BeginGetCredentialResponse.Builder builder = new BeginGetCredentialResponse.Builder();
        for (Object item : response.credentialEntries) {
            // Entries of other types are skipped silently, where androidx converts every entry
            // kind.
            if (item instanceof PasswordCredentialEntry e) {
                // The auto-select hint is always "false", ignoring isAutoSelectAllowedFromOption,
                // which androidx writes from the entry.
                Slice.Builder slice = new Slice.Builder(Uri.EMPTY, new SliceSpec(e.option.type, 1))
                        .addText(e.typeDisplayName, null, List.of(ENTRY + "SLICE_HINT_TYPE_DISPLAY_NAME"))
                        .addText(e.title, null, List.of(ENTRY + "SLICE_HINT_USER_NAME"))
                        .addText(e.subtitle, null, List.of(ENTRY + "SLICE_HINT_CREDENTIAL_TYPE_DISPLAY_NAME"))
                        .addText("false", null, List.of(ENTRY + "SLICE_HINT_AUTO_ALLOWED"))
                        .addText(e.option.id, null, List.of(ENTRY + "SLICE_HINT_OPTION_ID"))
                        .addIcon(e.icon, null, List.of(ENTRY + "SLICE_HINT_PROFILE_ICON"));
                builder.addCredentialEntry(new CredentialEntry(e.option.id, e.option.type, withIntent(slice, e.pendingIntent, ENTRY)));
            }
        }
        for (Action action : response.actions) {
            // Fixed title, not the action's own as in androidx.
            builder.addAction(new android.service.credentials.Action(withIntent(new Slice.Builder(Uri.EMPTY, new SliceSpec("Action", 1))
                    .addText("Search ZaltaLix", null, List.of(ACTION + "HINT_ACTION_TITLE"))
                    .addText(action.subtitle, null, List.of(ACTION + "HINT_ACTION_SUBTEXT")), action.pendingIntent, ACTION)));
        }
        for (AuthenticationAction action : response.authenticationActions) {
            // Also a fixed title, not the action's.
            builder.addAuthenticationAction(new android.service.credentials.Action(withIntent(new Slice.Builder(Uri.EMPTY, new SliceSpec("AuthenticationAction", 1))
                    .addText("Unlock ZaltaLix", null, List.of(AUTH + "SLICE_HINT_TITLE")), action.pendingIntent, AUTH)));
        }
        return builder.build();
    }

    /** A CreateEntry ("ZaltaLix") opening the pending intent. */
    public static CreateEntry createEntry(PendingIntent intent) {
        // The account name is fixed; androidx's CreateEntry takes it as an argument.
        return new CreateEntry(withIntent(new Slice.Builder(Uri.EMPTY, new SliceSpec("CreateEntry", 1))
                .addText("ZaltaLix", null, List.of(CREATE + "SLICE_HINT_USER_PROVIDER_ACCOUNT_NAME")), intent, CREATE));
    }

    private static Slice withIntent(Slice.Builder slice, PendingIntent intent, String prefix) {
        return slice.addAction(intent, new Slice.Builder(slice).addHints(List.of(prefix + "SLICE_HINT_PENDING_INTENT")).build(), null)
                .build();
    }

    /** The get request the platform attached to an entry's or action's intent, or null. */
    public static ProviderGetCredentialRequest retrieveProviderGetCredentialRequest(Intent intent) {
        GetCredentialRequest request = intent.getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_REQUEST,
                GetCredentialRequest.class);
        // The options stay platform CredentialOption objects, where androidx converts them to its
        // own option classes.
        return request == null ? null
                : new ProviderGetCredentialRequest(new ArrayList<>(request.getCredentialOptions()), new CallingAppInfo(request.getCallingAppInfo()));
    }

    /** The create request the platform attached to the save entry's intent; the request is a CreatePasswordRequest for a password. Null if absent or unreadable. */
    public static ProviderCreateCredentialRequest retrieveProviderCreateCredentialRequest(Intent intent) {
        CreateCredentialRequest request = intent.getParcelableExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_REQUEST,
                CreateCredentialRequest.class);
        if (request == null) return null;
        Bundle data = request.getData();
        String id = data.getString("androidx.credentials.BUNDLE_KEY_ID");
        String password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD");
        if (PASSWORD.equals(request.getType()) && (id == null || password == null || password.isEmpty())) return null;
        // Non-password requests carry the raw data Bundle, not an androidx request object.
        return new ProviderCreateCredentialRequest(PASSWORD.equals(request.getType()) ? new CreatePasswordRequest(id, password) : data, new CallingAppInfo(request.getCallingAppInfo()));
    }

    /** The begin-get request the platform attached to an authentication action's intent, or null. */
    public static BeginGetRequest retrieveBeginGetCredentialRequest(Intent intent) {
        if (Build.VERSION.SDK_INT < 34) return null;
        BeginGetCredentialRequest request = intent.getParcelableExtra(CredentialProviderService.EXTRA_BEGIN_GET_CREDENTIAL_REQUEST,
                BeginGetCredentialRequest.class);
        return request == null ? null : convertToJetpackRequest(request);
    }

    /** The platform's request with its password options as BeginGetPasswordOption (others kept as they are). */
    public static BeginGetRequest convertToJetpackRequest(BeginGetCredentialRequest request) {
        CallingAppInfo caller = request.getCallingAppInfo() == null ? null : new CallingAppInfo(request.getCallingAppInfo());
        ArrayList<Object> options = new ArrayList<>();
        for (BeginGetCredentialOption option : request.getBeginGetCredentialOptions()) {
            // Non-password options stay platform objects; androidx wraps them in its own option
            // classes.
            options.add(PASSWORD.equals(option.getType())
                    ? new BeginGetPasswordOption(option.getId(), option.getType(), option.getCandidateQueryData(), caller) : option);
        }
        return new BeginGetRequest(options, caller);
    }
}
