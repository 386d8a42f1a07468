package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The view model of AutofillActivity (and CredentialActivity): the target being filled or saved
 * for, the unlock form, the entries on offer, the fill confirmation (LanSyncContent ids 0 and 1
 * draw those two) and the save of a submitted login. Kept across configuration changes by the
 * activity's view-model store.
 */
public final class AutofillViewModel {
    public final SyncBridge vault;
    public final SessionManager sessionManager;
    /** Set by start and saveEntry, so a recreated activity neither re-reads its intent nor saves twice. */
    public boolean isInitialized;
    public final MutableStateFlow<AutofillMode> step = StateFlowKt.MutableStateFlow(AutofillMode.PICK);
    public final MutableStateFlow<String> passphrase = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow<String> passphraseError = StateFlowKt.MutableStateFlow(null);
    /** The entry whose "Fill X into T?" confirmation is shown, or null. */
    public final MutableStateFlow<String> nameToConfirm = StateFlowKt.MutableStateFlow(null);
    /** The entries the user confirmed for this target; they fill without asking again. */
    public final MutableStateFlow<Set<String>> confirmedNames = StateFlowKt.MutableStateFlow(Collections.emptySet());
    /** The entries on offer, those that match the target (matchingNames) first. */
    public List<EntryRecord> entries = Collections.emptyList();
    public Set<String> matchingNames = Collections.emptySet();
    /** Why the last save failed, or null. */
    public String saveError;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FillInfo info;
    private PendingSave pendingSave;
    private boolean unlocked;
    private boolean busy;

    public AutofillViewModel(Application application) {
        ZaltaLixApplication app = (ZaltaLixApplication) application;
        vault = app.getCore();
        sessionManager = (SessionManager) app.sessionManagerLazy.getValue();
    }

    public final void start(AutofillMode mode, FillInfo fillInfo) {
        info = fillInfo;
        step.setValue(mode);
        isInitialized = true;
        loadData();
    }

    /** Shows the save screen for a login submitted in another app. */
    public final void saveEntry(String password, FillInfo fillInfo, String username) {
        pendingSave = new PendingSave(fillInfo, username, password);
        start(AutofillMode.SAVE, fillInfo);
    }

    /** Re-reads the lock state and the entries on offer. */
    public final void loadData() {
        unlocked = Native.isUnlocked(vault.handle);
        List<EntryRecord> matching = new ArrayList<>();
        List<EntryRecord> others = new ArrayList<>();
        Set<String> names = new LinkedHashSet<>();
        if (unlocked && info != null) {
            EntryMapper mapper = new EntryMapper(info, vault.getUses(), this, (byte) 0);
            for (String name : vault.getEntryNames()) {
                EntryRecord entry = vault.loadEntry(name);
                if (entry != null && mapper.invoke(entry)) {
                    matching.add(entry);
                    names.add(name);
                } else if (entry != null) {
                    others.add(entry);
                }
            }
        }
        matching.addAll(others);
        matchingNames = names;
        // A remembered use is an earlier confirmation: those entries fill without asking again.
        if (!confirmedNames.getValue().containsAll(names)) {
            Set<String> confirmed = new LinkedHashSet<>(confirmedNames.getValue());
            confirmed.addAll(names);
            confirmedNames.setValue(confirmed);
        }
        entries = matching;
    }

    public final FillInfo fillInfo() {
        return info;
    }

    public final AutofillMode currentStep() {
        return step.getValue();
    }

    public final boolean isUnlocked() {
        return unlocked;
    }

    /** Unlocked with a target, so a fill can be answered at once. */
    public final boolean isFillReady() {
        return unlocked && info != null;
    }

    public final boolean isBusy() {
        return busy;
    }

    /** Unlocks with the typed passphrase (then cleared), off the main thread; a refusal shows under the field. */
    public final void unlock() {
        String text = passphrase.getValue();
        if (busy) return;
        if (text.isEmpty()) {
            passphraseError.setValue("This field is required");
            return;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        passphrase.setValue("");
        passphraseError.setValue(null);
        busy = true;
        new Thread(() -> {
            CommandResult result = SyncBridge.parseChange(Native.unlock(vault.handle, bytes));
            Arrays.fill(bytes, (byte) 0);
            mainHandler.post(() -> {
                busy = false;
                if (result.kind == ResultKind.OK) {
                    sessionManager.start();
                } else {
                    passphraseError.setValue(result.message.isEmpty() ? "The passphrase is wrong." : result.message);
                }
                loadData();
            });
        }).start();
    }

    /** The entry to fill at once, or null when it is first shown for confirmation (nameToConfirm). */
    public final EntryRecord pick(String name) {
        if (matchingNames.contains(name) || confirmedNames.getValue().contains(name)) return vault.loadEntry(name);
        nameToConfirm.setValue(name);
        return null;
    }

    /**
     * The user confirmed filling the entry here: it is remembered for this site (verified browser)
     * or this app (known signature), so it is offered here from now on. Returns the entry.
     */
    public final EntryRecord confirm(String name) {
        rememberUse(name, info);
        Set<String> names = new LinkedHashSet<>(confirmedNames.getValue());
        names.add(name);
        confirmedNames.setValue(names);
        nameToConfirm.setValue(null);
        return vault.loadEntry(name);
    }

    public final void cancelConfirming() {
        nameToConfirm.setValue(null);
    }

    /** Remembers the entry for a verified site, or for an app whose signature is known; never for an unchecked site. */
    private void rememberUse(String name, FillInfo target) {
        if (target.warning() != null) return;
        if (target.browser && target.domain != null) {
            vault.rememberUse(new CertificateUse(name, target.domain, "", Collections.emptyList(), "", ""));
        } else if (!target.certificates.isEmpty()) {
            vault.rememberUse(new CertificateUse(name, "", target.packageName, target.certificates, "", ""));
        }
    }

    public final PendingSave pendingSave() {
        return pendingSave;
    }

    /**
     * Saves the submitted login: over the matching entry with the same username, else as a new
     * entry named after the target. Returns false, with saveError set, when the core refuses.
     */
    public final boolean save() {
        PendingSave save = pendingSave;
        FillInfo target = save.info;
        EntryMapper mapper = new EntryMapper(target, vault.getUses(), this, (byte) 0);
        EntryError error = null;
        for (String name : vault.getEntryNames()) {
            EntryRecord entry = vault.loadEntry(name);
            if (entry != null && entry.username.equals(save.username) && mapper.invoke(entry)) {
                error = vault.updateEntry(entry, new EntryRecord(entry.name, entry.username, save.password, entry.website, entry.notes,
                        entry.archived, entry.favorite), !entry.password.equals(save.password));
                break;
            }
        }
        if (error == null) {
            String base = target.subtitle().isEmpty() ? "Login" : target.subtitle();
            String name = base;
            for (int i = 2; vault.loadEntry(name) != null; i++) name = base + " " + i;
            String website = target.browser && target.domain != null
                    ? (target.scheme != null ? target.scheme : "https") + "://" + target.domain : "";
            EntryRecord entry = new EntryRecord(name, save.username, save.password, website, "", false, false);
            error = EntryError.valueOf(Native.addEntry(vault.handle, SyncBridge.entryToStrings(entry)).toUpperCase(Locale.ROOT));
            if (error == EntryError.NONE) rememberUse(name, target);
        }
        saveError = error == EntryError.NONE ? null : "Could not save the login (" + error.name().toLowerCase(Locale.ROOT) + ").";
        return error == EntryError.NONE;
    }
}
