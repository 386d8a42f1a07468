package unnamed;

import android.content.Intent;
import android.credentials.CreateCredentialResponse;
import android.os.Bundle;
import android.service.credentials.CredentialProviderService;

import com.zaltalix.android.credentials.CredentialActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * CredentialActivity's screens, as AutofillContent draws them: the unlock form while locked
 * (LanSyncContent id 1), then for "fill" and "unlock" the activity's answer; the "Fill X into T?"
 * confirmation (id 0); the save prompt (SAVE); or the entries to pick (PICK). Picking or confirming
 * returns the entry's password; Cancel returns nothing.
 */
public final class ActivityContent implements Function2<Object, Object, Object> {
    public final CredentialActivity activity;
    public final byte tag;

    public ActivityContent(CredentialActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = (Integer) flagsArg;
        if (!composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AutofillViewModel viewModel = activity.getViewModel();
        if (viewModel.isUnlocked() && viewModel.currentStep() == AutofillMode.UNLOCK) {
            // Unlocked for "fill" (the entry, or its confirmation) or "unlock" (the entries).
            composer.startReplaceGroup(-1029284506);
            if (!activity.isFinishing()) activity.respondWithEntries();
            composer.endGroup(false);
        } else {
            Intent saved = new Intent().putExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_RESPONSE, new CreateCredentialResponse(new Bundle()));
            AutofillContent.Screens(activity, viewModel, "Save this password in ZaltaLix?", "Sign in to ", saved, entry -> {
                activity.returnCredential(entry);
                return Unit.INSTANCE;
            }, composer);
        }
        return Unit.INSTANCE;
    }
}
