/*
 * Autofill service that answers fill and save requests from other apps. A fill request parses the
 * current screen into username and password field ids and describes the target through
 * buildFillInfo. When the vault is unlocked, it offers one dataset per entry the mapper accepts,
 * adds a dataset that opens AutofillActivity to search or unlock, and asks for saves when a
 * password field exists. A save request takes the last non-empty username and password across all
 * screens, parks them in PendingSaves under a random key and passes that key to AutofillActivity.
 * buildFillInfo marks a known package as a browser only when its signing certificates pass the
 * signature store, and attaches certificate digests for any package.
 */
package com.zaltalix.android.autofill;

import android.app.Application;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.service.autofill.AutofillService;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveInfo;
import android.service.autofill.SaveRequest;
import android.view.autofill.AutofillId;
import android.widget.RemoteViews;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix.android.core.Native;
import com.zaltalix_mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import unnamed.ArrayUtil;
import unnamed.CollectionUtil;
import unnamed.CollectionUtils;
import unnamed.ContextHelper;
import unnamed.DatasetBuilder;
import unnamed.Diagnostics;
import unnamed.EmptyImmutableList;
import unnamed.EntryMapper;
import unnamed.EntryRecord;
import unnamed.EntryReference;
import unnamed.FillInfo;
import unnamed.FillInfoFactory;
import unnamed.LayoutUtilsKt;
import unnamed.PackageUtils;
import unnamed.ParsedFields;
import unnamed.PendingIntents;
import unnamed.PendingSave;
import unnamed.PendingSaves;
import unnamed.SessionManager;
import unnamed.SignatureStore;
import unnamed.SyncBridge;

public final class ZaltaLixAutofillService extends AutofillService {
    @Override
    public final void onFillRequest(final FillRequest fillRequest, final CancellationSignal cancellationSignal, final FillCallback fillCallback) {
        // Each getClass() call here does nothing but throw NullPointerException at once if the
        // value is null.
        fillRequest.getClass();
        cancellationSignal.getClass();
        fillCallback.getClass();
        List<FillContext> fillContexts = fillRequest.getFillContexts();
        fillContexts.getClass();
        // The last context is the screen now shown; earlier ones are earlier screens of the session.
        final AssistStructure structure = fillContexts.get(fillContexts.size() - 1).getStructure();
        structure.getClass();
        ComponentName activityComponent = structure.getActivityComponent();
        String packageName = activityComponent != null ? activityComponent.getPackageName() : null;
        // Requests with no package, or from this app itself, get a null response, which offers no
        // suggestions, so the service never fills its own screens.
        if (packageName == null || packageName.equals(getPackageName())) {
            fillCallback.onSuccess(null);
            return;
        }
        ArrayList nodes = PackageUtils.parseStructure(structure);
        List<FillContext> currentContexts = fillRequest.getFillContexts();
        currentContexts.getClass();
        FillContext fillContext = currentContexts.get(currentContexts.size() - 1);
        // The focused field id is passed only on API 29 and above, where FillContext.getFocusedId
        // exists.
        ParsedFields fields = LayoutUtilsKt.buildCredentialRequest(nodes, Build.VERSION.SDK_INT >= 29 ? fillContext.getFocusedId() : null);
        ArrayList<AutofillId> passwordIds = fields.passwordIds;
        ArrayList<AutofillId> usernameIds = fields.usernameIds;
        // A screen with neither username nor password fields gets no response at all, not even the
        // search dataset or save info.
        if (usernameIds.isEmpty() && passwordIds.isEmpty()) {
            fillCallback.onSuccess(null);
            return;
        }
        // The web domain found in the structure goes into buildFillInfo's title parameter.
        FillInfo fillInfo = buildFillInfo(packageName, fields, PackageUtils.extractWebDomain(structure));
        Application application = ContextHelper.getComponents(this);
        final SyncBridge core = ((ZaltaLixApplication) application).getCore();
        Application sessionApplication = ContextHelper.getComponents(this);
        ((SessionManager) ((ZaltaLixApplication) sessionApplication).sessionManagerLazy.getValue()).checkExpired();
        boolean isUnlocked = Native.isUnlocked(core.handle);
        FillResponse.Builder builder = new FillResponse.Builder();
        if (isUnlocked) {
            Map uses = core.getUses();
            List entryNames = core.getEntryNames();
            Sequence names = CollectionsKt.asSequence(entryNames);
            // This reference calls core.entry(name) for each name as the sequence is walked.
            EntryReference entryLookup = new EntryReference(1, core, SyncBridge.class, "entry",
                    "entry(Ljava/lang/String;)Lcom/zaltalix/android/core/Entry;", 0, (byte) 1);
            Sequence entries = SequencesKt.map(names, entryLookup);
            // Names with no entry map to null and are dropped before EntryMapper filters entries
            // against fillInfo and the uses map; toList then runs the whole lazy chain once.
            Sequence presentEntries = SequencesKt.filterNotNull(entries);
            EntryMapper mapper = new EntryMapper(fillInfo, uses, this, (byte) 0);
            for (Object entry : SequencesKt.toList(SequencesKt.filter(presentEntries, mapper))) {
                // Every matching entry becomes its own dataset covering both username and password
                // ids.
                builder.addDataset(DatasetBuilder.build(this, (EntryRecord) entry, usernameIds, passwordIds));
            }
        }
        String title = isUnlocked ? "Search ZaltaLix" : "Unlock ZaltaLix";
        String subtitle = fillInfo.subtitle();
        // Usernames come first, then passwords; the search dataset below is bound to each of these
        // ids.
        ArrayList allIds = CollectionUtils.concat(usernameIds, passwordIds);
        Intent intent = new Intent(this, AutofillActivity.class)
                .putParcelableArrayListExtra("com.zaltalix.android.autofill.USERNAMES", new ArrayList<>(usernameIds))
                .putParcelableArrayListExtra("com.zaltalix.android.autofill.PASSWORDS", new ArrayList<>(passwordIds))
                .putExtra("com.zaltalix.android.autofill.PACKAGE", fillInfo.packageName)
                .putExtra("com.zaltalix.android.autofill.DOMAIN", fillInfo.domain)
                .putExtra("com.zaltalix.android.autofill.SCHEME", fillInfo.scheme)
                .putExtra("com.zaltalix.android.autofill.BROWSER", fillInfo.browser)
                .putExtra("com.zaltalix.android.autofill.TITLE", fillInfo.title)
                .putExtra("com.zaltalix.android.autofill.CERTIFICATES", (String[]) fillInfo.certificates.toArray(new String[0]));
        Diagnostics.check();
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.autofill_item);
        views.setTextViewText(R.id.autofill_title, title);
        if (subtitle.length() == 0) {
            // 8 is View.GONE, so an empty subtitle takes no space in the row.
            views.setViewVisibility(R.id.autofill_subtitle, 8);
        } else {
            views.setTextViewText(R.id.autofill_subtitle, subtitle);
        }
        // Entry that opens the activity to search or unlock; it fills no value itself
        Dataset.Builder datasetBuilder = new Dataset.Builder(views);
        int size = allIds.size();
        for (int index = 0; index < size; index++) {
            // A dataset must name at least one field, and with authentication set a null value is
            // allowed, so each id is linked without filling it.
            datasetBuilder.setValue((AutofillId) allIds.get(index), null);
        }
        IntentSender authentication = PendingIntents.create(this, intent, 335544320).getIntentSender();
        authentication.getClass();
        datasetBuilder.setAuthentication(authentication);
        Dataset dataset = datasetBuilder.build();
        dataset.getClass();
        builder.addDataset(dataset);
        if (!passwordIds.isEmpty()) {
            // 9 is SAVE_DATA_TYPE_PASSWORD (1) plus SAVE_DATA_TYPE_USERNAME (8); a screen with no
            // username field declares only password.
            int i = !usernameIds.isEmpty() ? 9 : 1;
            Object[] array = passwordIds.toArray(new AutofillId[0]);
            SaveInfo.Builder builder2 = new SaveInfo.Builder(i, (AutofillId[]) array);
            if (!usernameIds.isEmpty()) {
                Object[] array2 = usernameIds.toArray(new AutofillId[0]);
                // Username ids are optional, so the save prompt depends on the password fields
                // alone.
                builder2.setOptionalIds((AutofillId[]) array2);
            }
            // Flag 1 is FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE, which raises the save prompt once all
            // tracked fields leave the screen, even without an explicit commit.
            builder2.setFlags(1);
            builder.setSaveInfo(builder2.build());
        }
        FillResponse build = builder.build();
        build.getClass();
        fillCallback.onSuccess(build);
    }

    @Override
    public final void onSaveRequest(SaveRequest saveRequest, SaveCallback saveCallback) {
        saveRequest.getClass();
        saveCallback.getClass();
        String password = "";
        String username = "";
        FillInfo fillInfo = null;
        // Contexts are walked in order and later non-empty values overwrite earlier ones, so a
        // username typed on one screen and a password on the next are saved together; fillInfo
        // comes from the last context with a package.
        for (FillContext fillContext : saveRequest.getFillContexts()) {
            AssistStructure structure = fillContext.getStructure();
            structure.getClass();
            ComponentName activityComponent = structure.getActivityComponent();
            if (activityComponent == null) {
                continue;
            }
            String packageName = activityComponent.getPackageName();
            if (packageName == null) {
                continue;
            }
            ParsedFields fields = LayoutUtilsKt.buildCredentialRequest(PackageUtils.parseStructure(structure), Build.VERSION.SDK_INT >= 29 ? fillContext.getFocusedId() : null);
            String fieldPassword = fields.password;
            String fieldUsername = fields.username;
            if (fieldUsername.length() > 0) {
                username = fieldUsername;
            }
            if (fieldPassword.length() > 0) {
                password = fieldPassword;
            }
            fillInfo = buildFillInfo(packageName, fields, PackageUtils.extractWebDomain(structure));
        }
        // Nothing is stored when no password was found, no context had a package, or the target is
        // this app.
        if (password.length() == 0 || fillInfo == null || fillInfo.packageName.equals(getPackageName())) {
            saveCallback.onSuccess();
            return;
        }
        PendingSave pendingSave = new PendingSave(fillInfo, username, password);
        // Expired entries are purged before adding, and the random UUID key is the only way
        // AutofillActivity can find this entry.
        PendingSaves.purgeExpired();
        String saveKey = UUID.randomUUID().toString();
        PendingSaves.entries.put(saveKey, pendingSave);
        ((Handler) PendingSaves.handlerLazy.getValue()).postDelayed(PendingSaves.purgeRunnable, 601000L);
        Intent intent = new Intent(this, AutofillActivity.class).putExtra("com.zaltalix.android.autofill.SAVE", saveKey);
        // From API 28, onSuccess can take an IntentSender that the platform launches; older
        // versions start the activity directly.
        if (Build.VERSION.SDK_INT >= 28) {
            IntentSender intentSender = PendingIntents.create(this, intent, 335544320).getIntentSender();
            intentSender.getClass();
            saveCallback.onSuccess(intentSender);
            return;
        }
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a service context.
        startActivity(intent.addFlags(268435456));
        saveCallback.onSuccess();
    }

    /**
     * Callers pass the page's web domain as title; the domain field instead comes from the parsed
     * fields.
     */
    public final FillInfo buildFillInfo(String packageName, ParsedFields fields, String title) {
        PackageManager packageManager = ContextHelper.packageManager(this);
        Application application = ContextHelper.getComponents(this);
        SignatureStore signatureStore = (SignatureStore) ((ZaltaLixApplication) application).signatureStoreLazy.getValue();
        boolean browser = false;
        // Only packages listed in the signature store are checked; any other package stays browser
        // = false.
        if (signatureStore.knownPackages.keySet().contains(packageName)) {
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                // Before API 28 only the signatures array exists; more than one entry is passed on
                // as the multiple-signer flag.
                if (sdkInt < 28) {
                    Signature[] signatureArr = PackageUtils.getPackageInfo(packageManager, packageName, 64).signatures;
                    if (signatureArr == null) {
                        signatureArr = new Signature[0];
                    }
                    ArrayList arrayList = new ArrayList(signatureArr.length);
                    for (Signature signature : signatureArr) {
                        arrayList.add(signature.toByteArray());
                    }
                    browser = signatureStore.verify(packageName, arrayList, signatureArr.length > 1);
                } else {
                    SigningInfo signingInfo = PackageUtils.getPackageInfo(packageManager, packageName, 134217728).signingInfo;
                    if (signingInfo != null) {
                        // A multi-signer app is checked with its current signers and the flag
                        // true; a single-signer app is checked with its full certificate history,
                        // older rotated certificates included, and the flag false.
                        if (signingInfo.hasMultipleSigners()) {
                            Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                            apkContentsSigners.getClass();
                            ArrayList arrayList2 = new ArrayList(apkContentsSigners.length);
                            for (Signature signature2 : apkContentsSigners) {
                                arrayList2.add(signature2.toByteArray());
                            }
                            browser = signatureStore.verify(packageName, arrayList2, true);
                        } else {
                            Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                            signingCertificateHistory.getClass();
                            Iterable history = ArrayUtil.asIterable(signingCertificateHistory);
                            ArrayList historyBytes = new ArrayList(CollectionUtil.sizeOrDefault(history));
                            for (Object signature : history) {
                                historyBytes.add(((Signature) signature).toByteArray());
                            }
                            browser = signatureStore.verify(packageName, historyBytes, false);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                browser = false;
            }
        }
        // The certificate digests below are gathered for every package, whether known or not,
        // using the same API-level choice of signature source.
        String domain = fields.domain;
        PackageManager packageManager2 = ContextHelper.packageManager(this);
        List certificates = EmptyImmutableList.INSTANCE;
        try {
            List signatureBytes;
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo2 = PackageUtils.getPackageInfo(packageManager2, packageName, 134217728).signingInfo;
                // With no signing info the list stays empty; the digest loop below then yields an
                // empty list.
                if (signingInfo2 == null) {
                    signatureBytes = certificates;
                } else if (signingInfo2.hasMultipleSigners()) {
                    Signature[] apkContentsSigners2 = signingInfo2.getApkContentsSigners();
                    apkContentsSigners2.getClass();
                    ArrayList arrayList3 = new ArrayList(apkContentsSigners2.length);
                    for (Signature signature3 : apkContentsSigners2) {
                        arrayList3.add(signature3.toByteArray());
                    }
                    signatureBytes = arrayList3;
                } else {
                    Signature[] signingCertificateHistory2 = signingInfo2.getSigningCertificateHistory();
                    signingCertificateHistory2.getClass();
                    Iterable history2 = ArrayUtil.asIterable(signingCertificateHistory2);
                    ArrayList historyBytes2 = new ArrayList(CollectionUtil.sizeOrDefault(history2));
                    for (Object signature : history2) {
                        historyBytes2.add(((Signature) signature).toByteArray());
                    }
                    signatureBytes = historyBytes2;
                }
            } else {
                Signature[] signatureArr2 = PackageUtils.getPackageInfo(packageManager2, packageName, 64).signatures;
                if (signatureArr2 == null) {
                    signatureArr2 = new Signature[0];
                }
                ArrayList arrayList4 = new ArrayList(signatureArr2.length);
                for (Signature signature4 : signatureArr2) {
                    arrayList4.add(signature4.toByteArray());
                }
                signatureBytes = arrayList4;
            }
            ArrayList digests = new ArrayList(CollectionUtil.sizeOrDefault(signatureBytes));
            for (Object bytes : signatureBytes) {
                // Each raw certificate becomes one digest string, keeping the order of the signer
                // list or history.
                digests.add(PackageUtils.certificateDigest((byte[]) bytes));
            }
            certificates = CollectionUtils.toList(digests);
        } catch (PackageManager.NameNotFoundException unused2) {
        }
        return FillInfoFactory.create(packageName, domain, title, fields.scheme, certificates, browser);
    }
}
