/*
 * Answers the system's credential provider calls. For a get request, the request is converted to
 * its Jetpack form and reduced to its password options. The session's expiry is then checked, the
 * vault's lock state is read after that check, and ResponseBuilder turns both into the response.
 * For a create request, a password gets a single save entry. Clearing credential state is
 * acknowledged without doing anything.
 */
package unnamed;

import android.credentials.ClearCredentialStateException;
import android.credentials.CreateCredentialException;
import android.credentials.GetCredentialException;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.ClearCredentialStateRequest;
import android.service.credentials.CredentialProviderService;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;

import java.util.ArrayList;
import java.util.List;

/** The credential provider: offers the vault's passwords to the system's picker and saves new ones. */
public class CredentialServiceBase extends CredentialProviderService {
    @Override
    public void onBeginGetCredential(BeginGetCredentialRequest request, CancellationSignal cancellation,
            OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException> callback) {
        ZaltaLixApplication app = (ZaltaLixApplication) getApplication();
        List<Object> options = new ArrayList<>();
        // Only BeginGetPasswordOption options are kept; if there are none, an empty list still
        // reaches ResponseBuilder.
        for (Object option : PendingIntentHandler.convertToJetpackRequest(request).beginGetCredentialOptions) {
            if (option instanceof BeginGetPasswordOption) options.add(option);
        }
        ((SessionManager) app.sessionManagerLazy.getValue()).checkExpired();
        // The lock state is read from the core's native handle, after the expiry check above.
        boolean unlocked = Native.isUnlocked(app.getCore().handle);
        // ResponseBuilder produces a Jetpack response, which is converted back to the framework
        // type that the callback expects.
        callback.onResult((BeginGetCredentialResponse) PendingIntentHandler.convertToFrameworkResponse(ResponseBuilder.buildResponse(this, app, unlocked, options)));
    }

    /** A password gets one save entry; other types get none. */
    @Override
    public void onBeginCreateCredential(BeginCreateCredentialRequest request, CancellationSignal cancellation,
            OutcomeReceiver<BeginCreateCredentialResponse, CreateCredentialException> callback) {
        // The response is always delivered, so a non-password request gets a response with no
        // entries.
        BeginCreateCredentialResponse.Builder response = new BeginCreateCredentialResponse.Builder();
        if (PendingIntentHandler.PASSWORD.equals(request.getType())) {
            // The entry opens ResponseBuilder's intent for the "save" action.
            response.addCreateEntry(PendingIntentHandler.createEntry(ResponseBuilder.intent(this, "save", null)));
        }
        callback.onResult(response.build());
    }

    @Override
    public void onClearCredentialState(ClearCredentialStateRequest request, CancellationSignal cancellation,
            OutcomeReceiver<Void, ClearCredentialStateException> callback) {
        // Always reports success with a null result.
        callback.onResult(null);
    }
}
