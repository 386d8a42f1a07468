/*
 * Draws the autofill picker. invoke hands the activity, its view model and the autofill wording to
 * Screens, which ActivityContent reuses with its own wording and callback. Screens tests state in
 * a fixed order: unlock, then a pending confirmation, then the save step, then the list. So a
 * locked vault shows the unlock form whatever the mode. Each branch opens a replace group with its
 * own key. Entries picked here reach fill, which answers the autofill framework with a dataset.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

import com.zaltalix.android.autofill.AutofillActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * AutofillActivity's screens, chosen by the view model's state: the unlock form while locked
 * (LanSyncContent id 1), the "Fill X into T?" confirmation (id 0), the save prompt (SAVE) or the
 * entries to pick, those that match the target first (PICK). Picking returns the entry's dataset
 * to the form; Cancel returns nothing.
 */
public final class AutofillContent implements Function2<Object, Object, Object> {
    public final AutofillActivity activity;
    public final byte tag;

    public AutofillContent(AutofillActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = (Integer) flagsArg;
        // When the composer declines to run this call, the whole group is skipped and nothing is
        // drawn anew.
        if (!composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // No saved intent is passed, so a successful save here finishes with RESULT_OK and no
        // data; picks and confirmations go to fill.
        Screens(activity, activity.getViewModel(), "Save this login in ZaltaLix?", "Fill into ", null, this::fill, composer);
        return Unit.INSTANCE;
    }

    /**
     * The screens AutofillActivity and CredentialActivity share, by the view model's state. A
     * picked or confirmed entry goes to onEntry; a save answers with the saved intent.
     */
    public static void Screens(Activity activity, AutofillViewModel viewModel, String saveTitle, String pickTitle, Intent saved,
            Function1<EntryRecord, Unit> onEntry, UiComposer composer) {
        // Shared by the unlock form and both Cancel buttons: the caller gets RESULT_CANCELED and
        // no entry.
        Function0<Unit> cancel = () -> {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return Unit.INSTANCE;
        };
        // Read once before branching, so the confirmation test and the name it shows are the same
        // value.
        String nameToConfirm = viewModel.nameToConfirm.getValue();
        if (!viewModel.isUnlocked()) {
            composer.startReplaceGroup(-1418862717);
            // The visibility flag lives in the composer's remembered slot. It is created as false
            // on the first draw and reused on later draws.
            Object passphraseVisible = composer.rememberedValue();
            if (passphraseVisible == RememberDefaults.EMPTY) {
                passphraseVisible = new ObservableState(false, null);
                composer.updateRememberedValue(passphraseVisible);
            }
            new LanSyncContent(viewModel, cancel, passphraseVisible, (byte) 1).invoke(null, composer, 0);
            composer.endGroup(false);
        } else if (nameToConfirm != null) {
            composer.startReplaceGroup(-1418741102);
            // confirm records the use and clears nameToConfirm; only a non-null entry is passed on
            // to onEntry.
            Function1<Object, Unit> onFill = name -> {
                EntryRecord entry = viewModel.confirm((String) name);
                if (entry != null) onEntry.invoke(entry);
                return Unit.INSTANCE;
            };
            new LanSyncContent(viewModel, nameToConfirm, onFill, (byte) 0).invoke(null, composer, 0);
            composer.endGroup(false);
        } else if (viewModel.currentStep() == AutofillMode.SAVE) {
            composer.startReplaceGroup(-1418617283);
            PendingSave save = viewModel.pendingSave();
            Widgets.heading(saveTitle, composer, 0);
            String target = save.info.targetName();
            // Example: username "ann" for target "Site" reads "ann for Site"; an empty username
            // reads "For Site".
            Widgets.bodyText(save.username.isEmpty() ? "For " + target : save.username + " for " + target, 0L, false, composer, 0, 6);
            // A refused save sets saveError, so the reason appears in the error color on the next
            // draw of this screen.
            String error = viewModel.saveError;
            if (error != null) {
                Widgets.bodyText(error, Palette.errorColor, false, composer, 0, 4);
            }
            Widgets.primaryButton("Save", true, () -> {
                // On failure the screen stays open so the user can retry or cancel; only success
                // finishes with the saved intent.
                if (viewModel.save()) {
                    activity.setResult(Activity.RESULT_OK, saved);
                    activity.finish();
                }
                return Unit.INSTANCE;
            }, composer, 0, 2);
            Widgets.secondaryButton("Cancel", true, cancel, composer, 0, 2);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1418489554);
            Widgets.heading(pickTitle + viewModel.fillInfo().targetName(), composer, 0);
            // An empty list shows the note and still offers Cancel below it.
            if (viewModel.entries.isEmpty()) {
                Widgets.bodyText("ZaltaLix has no entries yet.", 0L, false, composer, 0, 6);
            }
            for (EntryRecord entry : viewModel.entries) {
                // Label example: entry "Mail" with user "ann" shows "Mail (ann)"; with no username
                // just "Mail".
                Widgets.textButton(entry.username.isEmpty() ? entry.name : entry.name + " (" + entry.username + ")", () -> {
                    // pick fills at once for matching or confirmed entries. Otherwise it returns
                    // null and sets nameToConfirm, so the confirmation branch replaces the list on
                    // a later draw.
                    EntryRecord picked = viewModel.pick(entry.name);
                    if (picked != null) onEntry.invoke(picked);
                    return Unit.INSTANCE;
                }, composer, 0);
            }
            Widgets.secondaryButton("Cancel", true, cancel, composer, 0, 2);
            composer.endGroup(false);
        }
    }

    /** Returns the entry's dataset for the fields the service named in the intent, and closes. */
    private Unit fill(EntryRecord entry) {
        Intent intent = activity.getIntent();
        // Missing extras become empty lists, so DatasetBuilder always receives two lists.
        ArrayList<AutofillId> usernameIds = intent.getParcelableArrayListExtra("com.zaltalix.android.autofill.USERNAMES");
        ArrayList<AutofillId> passwordIds = intent.getParcelableArrayListExtra("com.zaltalix.android.autofill.PASSWORDS");
        // The dataset goes back under the autofill framework's authentication-result extra.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT,
                DatasetBuilder.build(activity, entry, usernameIds != null ? usernameIds : new ArrayList<>(),
                        passwordIds != null ? passwordIds : new ArrayList<>())));
        activity.finish();
        return Unit.INSTANCE;
    }
}
