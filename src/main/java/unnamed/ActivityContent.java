package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.credentials.CreateCredentialResponse;
import android.os.Bundle;
import android.service.credentials.CredentialProviderService;

import com.zaltalix.android.credentials.CredentialActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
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
        Function0<Unit> cancel = () -> {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return Unit.INSTANCE;
        };
        String nameToConfirm = viewModel.nameToConfirm.getValue();
        if (!viewModel.isUnlocked()) {
            composer.startReplaceGroup(-1029403211);
            Object passphraseVisible = composer.rememberedValue();
            if (passphraseVisible == RememberDefaults.EMPTY) {
                passphraseVisible = new ObservableState(false, null);
                composer.updateRememberedValue(passphraseVisible);
            }
            new LanSyncContent(viewModel, cancel, passphraseVisible, (byte) 1).invoke(null, composer, 0);
            composer.endGroup(false);
        } else if (viewModel.currentStep() == AutofillMode.UNLOCK) {
            // Unlocked for "fill" (the entry, or its confirmation) or "unlock" (the entries).
            composer.startReplaceGroup(-1029284506);
            if (!activity.isFinishing()) activity.respondWithEntries();
            composer.endGroup(false);
        } else if (nameToConfirm != null) {
            composer.startReplaceGroup(-1029165812);
            Function1<Object, Unit> onFill = name -> {
                EntryRecord entry = viewModel.confirm((String) name);
                if (entry != null) activity.returnCredential(entry);
                return Unit.INSTANCE;
            };
            new LanSyncContent(viewModel, nameToConfirm, onFill, (byte) 0).invoke(null, composer, 0);
            composer.endGroup(false);
        } else if (viewModel.currentStep() == AutofillMode.SAVE) {
            composer.startReplaceGroup(-1029047118);
            PendingSave save = viewModel.pendingSave();
            Widgets.heading("Save this password in ZaltaLix?", composer, 0);
            String target = save.info.targetName();
            Widgets.bodyText(save.username.isEmpty() ? "For " + target : save.username + " for " + target, 0L, false, composer, 0, 6);
            String error = viewModel.saveError;
            if (error != null) {
                Widgets.bodyText(error, Palette.errorColor, false, composer, 0, 4);
            }
            Widgets.primaryButton("Save", true, () -> {
                if (viewModel.save()) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_RESPONSE,
                            new CreateCredentialResponse(new Bundle())));
                    activity.finish();
                }
                return Unit.INSTANCE;
            }, composer, 0, 2);
            Widgets.secondaryButton("Cancel", true, cancel, composer, 0, 2);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1028928424);
            Widgets.heading("Sign in to " + viewModel.fillInfo().targetName(), composer, 0);
            if (viewModel.entries.isEmpty()) {
                Widgets.bodyText("ZaltaLix has no entries yet.", 0L, false, composer, 0, 6);
            }
            for (EntryRecord entry : viewModel.entries) {
                Widgets.textButton(entry.username.isEmpty() ? entry.name : entry.name + " (" + entry.username + ")", () -> {
                    EntryRecord picked = viewModel.pick(entry.name);
                    if (picked != null) activity.returnCredential(picked);
                    return Unit.INSTANCE;
                }, composer, 0);
            }
            Widgets.secondaryButton("Cancel", true, cancel, composer, 0, 2);
            composer.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
