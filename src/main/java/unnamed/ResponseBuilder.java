package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.credentials.CredentialActivity;
import com.zaltalix_mobile.R;

import java.util.List;

/**
 * The answer to a begin-get for passwords, which the credential service gives and CredentialActivity
 * returns after an unlock: while locked only "Unlock ZaltaLix"; while unlocked one entry per login
 * matching the calling app (EntryMapper, as autofill offers them) and "Search ZaltaLix".
 */
public final class ResponseBuilder {
    public static BeginGetResponse buildResponse(Context context, ZaltaLixApplication app, boolean unlocked, List options) {
        BeginGetResponse response = new BeginGetResponse();
        if (options.isEmpty()) return response;
        if (!unlocked) {
            response.authenticationActions.add(new AuthenticationAction(intent(context, "unlock", null)));
            return response;
        }
        SyncBridge vault = app.getCore();
        SignatureStore store = (SignatureStore) app.signatureStoreLazy.getValue();
        String subtitle = "";
        for (Object item : options) {
            BeginGetPasswordOption option = (BeginGetPasswordOption) item;
            if (option.caller == null) continue;
            FillInfo info = TouchHelper.buildFillInfo(option.caller, store);
            subtitle = info.subtitle();
            EntryMapper mapper = new EntryMapper(info, vault.getUses(), context, (byte) 0);
            for (String name : vault.getEntryNames()) {
                EntryRecord entry = vault.loadEntry(name);
                if (entry == null || entry.password.isEmpty() || !mapper.invoke(entry)) continue;
                String title = entry.username.isEmpty() ? name : entry.username;
                response.credentialEntries.add(new PasswordCredentialEntry(option, title, title, name, "Password", intent(context, "fill", name),
                        Icon.createWithResource(context, R.drawable.ic_launcher_foreground), false));
            }
        }
        response.actions.add(new Action(intent(context, "search", null), subtitle));
        return response;
    }

    /**
     * Opens CredentialActivity for the purpose (and entry). Mutable, so the system can attach its
     * request; the identifier keeps each entry's intent apart.
     */
    public static PendingIntent intent(Context context, String purpose, String entry) {
        Intent intent = new Intent(context, CredentialActivity.class).setIdentifier(purpose + "/" + entry)
                .putExtra("com.zaltalix.android.credentials.PURPOSE", purpose).putExtra("com.zaltalix.android.credentials.ENTRY", entry);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
