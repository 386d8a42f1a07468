/*
 * Draws the app's whole interface from the VaultViewModel through a UiComposer. invoke takes the
 * view model from MainActivity and calls Screen, which draws Back, the error and the notice, then
 * hands off to one screen function chosen by the current LockState. Screens read view-model flows
 * for what they show and wire each button either to a lambda wrapped by run or to a
 * NativeCommandRunner opcode made by command. An edit rebuilds an immutable form object with one
 * field changed and writes it back to its flow; values captured in lambdas are the ones from the
 * draw that made them.
 */
package unnamed;

import com.zaltalix.android.MainActivity;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's content: the screen for the view model's current LockState, under the error and
 * notice messages and a Back button while there is somewhere to go back to. Tag 0 is the only one.
 */
public final class MainContent implements Function2 {
    /** Default mask of a text field given value, change callback, label, error and secret. */
    private static final int FIELD_MASK = 0xFF68;

    /**
     * The source of the view model, read afresh on each invoke.
     */
    public final MainActivity activity;
    public final byte tag;

    public MainContent(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is not used; each call draws the whole current screen.
        Screen(((MainViewModel) activity.viewModel.getValue()).vaultViewModel, (UiComposer) composer);
        return Unit.INSTANCE;
    }

    /**
     * Adapts a Runnable to the Function0 that widgets take, returning Unit, so method references
     * like vm::submitUnlock fit.
     */
    static Function0 run(Runnable action) {
        return () -> {
            action.run();
            return Unit.INSTANCE;
        };
    }

    /**
     * The opcode names a NativeCommandRunner action, for example 1 for Back and 21 for the OK of
     * Logged out; the byte cast keeps values up to 127 unchanged.
     */
    static Function0 command(VaultViewModel vm, int opcode) {
        return new NativeCommandRunner(vm, (byte) opcode);
    }

    static void button(String label, boolean enabled, Function0 onClick, UiComposer composer) {
        Widgets.primaryButton(label, enabled, onClick, composer, 6, 0);
    }

    static void field(String label, String value, Function1 onChange, String error, boolean secret, UiComposer composer) {
        Widgets.textField(value, onChange, label, null, error, null, null, secret, false, false, false, 0, 0, 0, null, null, composer, 0, 0, FIELD_MASK);
    }

    static void flowField(String label, kotlinx.coroutines.flow.MutableStateFlow<String> flow, String error, boolean secret, UiComposer composer) {
        // Each keystroke writes the flow, and the field shows the flow's value at the next draw,
        // so the flow is the only copy of the text.
        field(label, flow.getValue(), text -> {
            flow.setValue((String) text);
            return Unit.INSTANCE;
        }, error, secret, composer);
    }

    static void error(String message, UiComposer composer) {
        // A null message draws nothing, which is how callers signal that there is no error.
        if (message != null) Widgets.bodyText(message, Palette.errorColor, false, composer, 0, 4);
    }

    static void text(String text, UiComposer composer) {
        Widgets.bodyText(text, 0L, false, composer, 0, 6);
    }

    public static void Screen(VaultViewModel vm, UiComposer composer) {
        // The restart group opened here is closed by endRestartGroup at the end, after the inner
        // replace group.
        composer.startRestartGroup(829653056);
        LockState screen = vm.currentScreen();
        // Back appears only while canGoBack is true, and it runs opcode 1.
        if (vm.getCanGoBack().getValue()) Widgets.textButton("Back", command(vm, 1), composer, 6);
        error(vm.getErrorMessage().getValue(), composer);
        String notice = vm.getNoticeMessage().getValue();
        if (notice != null) text(notice, composer);
        // The key is the hash of the screen's class name, so each screen kind gets its own group,
        // while two Entry screens for different names share one.
        composer.startReplaceGroup(screen.getClass().getName().hashCode());
        if (screen == LockState.Welcome.INSTANCE || screen == LockState.Unlock.INSTANCE) {
            // Welcome and Unlock share one form; create is true only for Welcome.
            OpenScreen(vm, screen == LockState.Welcome.INSTANCE, composer);
        } else if (screen == LockState.Entries.INSTANCE) {
            EntriesScreen(vm, composer);
        } else if (screen instanceof LockState.Entry) {
            EntryScreen(vm, ((LockState.Entry) screen).getName(), composer);
        } else if (screen == LockState.NewEntry.INSTANCE || screen instanceof LockState.EditEntry) {
            // NewEntry and EditEntry share one form; EditScreen tells them apart through
            // currentScreen for its heading.
            EditScreen(vm, composer);
        } else if (screen == LockState.Generator.INSTANCE) {
            GeneratorScreen(vm, composer);
        } else if (screen == LockState.Groups.INSTANCE) {
            Widgets.heading("Groups", composer, 0);
            // Groups are plain text rows read from the entry list flow.
            for (String group : vm.getEntryList().getValue()) text(group, composer);
        } else if (screen == LockState.Settings.INSTANCE) {
            SettingsScreen(vm, composer);
        } else if (screen == LockState.Account.INSTANCE) {
            AccountScreen(vm, composer);
        } else if (screen == LockState.Devices.INSTANCE) {
            Widgets.heading("Devices", composer, 0);
            DatabaseSyncUiKt.DeviceList(vm, composer, 0);
        } else if (screen == LockState.LoggedOut.INSTANCE) {
            Widgets.heading("Logged out", composer, 0);
            button("OK", true, command(vm, 21), composer);
        } else if (screen == LockState.LostDevice.INSTANCE) {
            LostDeviceScreen(vm, composer);
        } else if (screen == LockState.WrongTimes.INSTANCE) {
            // A state not matched above draws nothing under the messages.
            WrongTimesScreen(vm, composer);
        }
        // Closes the replace group before the restart group, the reverse of the order they were
        // opened.
        composer.end(false);
        composer.endRestartGroup();
    }

    /** Create (Welcome) or unlock the database; also the way to the online account and to joining. */
    static void OpenScreen(VaultViewModel vm, boolean create, UiComposer composer) {
        // Errors are keyed by field name; a missing key gives null, which draws no error.
        Map<String, String> errors = vm.fieldErrors();
        // A null error phase means no operation is running; Create, Unlock and Try again are
        // disabled otherwise.
        boolean idle = vm.getErrorPhase() == null;
        Widgets.heading(create ? "Create a database" : "Unlock the database", composer, 0);
        flowField("Passphrase", vm.getPassphrase(), errors.get("passphrase"), true, composer);
        if (create) {
            flowField("Repeat the passphrase", vm.getPassphraseConfirmation(), errors.get("passphrase_confirmation"), true, composer);
            button("Create", idle, run(vm::submitCreate), composer);
        } else {
            button("Unlock", idle, run(vm::submitUnlock), composer);
            // Try again and Discard the download appear only on the unlock form, and only while
            // canRetry holds.
            if (vm.getCanRetry().getValue()) {
                button("Try again", idle, command(vm, 27), composer);
                Widgets.textButton("Discard the download", run(() -> {
                    // Opcode 12 returns a Boolean; only on true is the app reset to the Welcome
                    // screen with no database, fresh settings from the vault's sync state, and no
                    // notice.
                    if ((Boolean) command(vm, 12).invoke()) {
                        vm.setDatabaseExists(false);
                        vm.setSettingsState(vm.vault.getSyncState());
                        vm.setScreen(LockState.Welcome.INSTANCE);
                        vm.setNotice(null);
                    }
                }), composer, 6);
            }
        }
        // CREATING shows its own text; any other running phase shows "Working...".
        if (!idle) Widgets.progressText(vm.getErrorPhase() == ChangeKind.CREATING ? "Creating..." : "Working...", composer, 6);
        Widgets.textButton("Online account", run(() -> vm.navigate(LockState.Account.INSTANCE)), composer, 6);
        Widgets.textButton("Join from another device", run(() -> {
            // The search starts before navigating to Settings, which draws the joining part while
            // locked or while a join status exists.
            vm.startJoinSearch();
            vm.navigate(LockState.Settings.INSTANCE);
        }), composer, 6);
    }

    static void EntriesScreen(VaultViewModel vm, UiComposer composer) {
        // A one-element array, remembered across draws, holds the search text; the field callback
        // writes into the array rather than into a flow.
        Object filter = composer.rememberedValue();
        // EMPTY means nothing was remembered yet, as on the first draw of this group.
        if (filter == RememberDefaults.EMPTY) {
            filter = new String[]{""};
            composer.updateRememberedValue(filter);
        }
        String[] search = (String[]) filter;
        Widgets.heading("Entries", composer, 0);
        field("Search", search[0], text -> {
            search[0] = (String) text;
            return Unit.INSTANCE;
        }, null, false, composer);
        for (String name : vm.getEntryPath().getValue()) {
            // A case-insensitive substring match: "mail" shows "Gmail", and an empty search shows
            // every name.
            if (name.toLowerCase().contains(search[0].toLowerCase())) {
                Widgets.textButton(name, run(() -> vm.navigate(new LockState.Entry(name))), composer, 6);
            }
        }
        button("New entry", true, run(() -> vm.navigate(LockState.NewEntry.INSTANCE)), composer);
        LeakReport leaks = vm.passwordPolicy();
        // Shown while any password is reported and the report is not dismissed; for example, total
        // 3 and rolledOver 1 read "3 passwords are reported as leaked (...); 1 rolled over."
        if (leaks.total > 0 && !leaks.dismissed) {
            error(leaks.total + " passwords are reported as leaked (" + leaks.reason + "); " + leaks.rolledOver + " rolled over.", composer);
            Widgets.textButton("Dismiss", run(() -> {
                // Opcode 13 dismisses the report, and refreshAll then rereads it so the banner
                // follows the new state.
                command(vm, 13).invoke();
                vm.refreshAll();
            }), composer, 6);
        }
        for (LogEntry change : vm.getVaultChanges().getValue()) {
            text("Held change: " + change.action + " of \"" + change.entry + "\" from " + change.origin, composer);
            // While one change is being resolved, Keep and Discard are disabled for every held
            // change.
            boolean idle = !vm.isResolving().getValue();
            // true keeps the held change and false discards it; both calls identify it by its key.
            button("Keep", idle, run(() -> vm.resolveChange(change.key, true)), composer);
            button("Discard", idle, run(() -> vm.resolveChange(change.key, false)), composer);
        }
        if (vm.getHasWrongTimes().getValue()) Widgets.textButton("Changes of wrong times", run(vm::openWrongTimes), composer, 6);
        Widgets.textButton("Generator", run(() -> vm.navigate(LockState.Generator.INSTANCE)), composer, 6);
        Widgets.textButton("Groups", run(() -> vm.navigate(LockState.Groups.INSTANCE)), composer, 6);
        // Settings goes through opcode 2 rather than navigate.
        Widgets.textButton("Settings", command(vm, 2), composer, 6);
        Widgets.textButton("Online account", run(() -> vm.navigate(LockState.Account.INSTANCE)), composer, 6);
        Widgets.textButton("Lock", run(() -> vm.appEvents.lock(LockReason.USER)), composer, 6);
    }

    static void EntryScreen(VaultViewModel vm, String name, UiComposer composer) {
        EntryRecord entry = vm.getEntryDetails().getValue();
        Widgets.heading(name, composer, 0);
        // Until the details load, only the heading shows.
        if (entry == null) return;
        boolean shown = vm.getShowSecrets().getValue();
        text("Username: " + entry.username, composer);
        // A hidden password shows eight bullets whatever its length.
        text("Password: " + (shown ? entry.password : "••••••••"), composer);
        text("Website: " + entry.website, composer);
        if (!entry.notes.isEmpty()) text(entry.notes, composer);
        // Each certificate use names its site, or its app when the site is empty.
        for (CertificateUse use : vm.getEntryChildren().getValue()) text("Used in " + (use.site.isEmpty() ? use.app : use.site), composer);
        String copied = vm.getEntryNameInput().getValue();
        if (copied != null) text(copied + " copied", composer);
        // shown is the value at this draw, so the button always writes its negation.
        Widgets.textButton(shown ? "Hide the password" : "Show the password", run(() -> vm.getShowSecrets().setValue(!shown)), composer, 6);
        button("Copy the username", true, run(() -> vm.copy(entry.username, "Username")), composer);
        button("Copy the password", true, run(() -> vm.copy(entry.password, "Password")), composer);
        // The warning and the rolled-over button show only while the entry is reported and not yet
        // rolled over.
        if (vm.passwordPolicy().isLeaked(name)) {
            error("This password is reported as leaked.", composer);
            Widgets.textButton("I changed it on the site", run(() -> vm.markRolledOver(name)), composer, 6);
        }
        button("Edit", true, run(() -> vm.navigate(new LockState.EditEntry(name))), composer);
    }

    static void EditScreen(VaultViewModel vm, UiComposer composer) {
        EntryForm form = vm.entryForm();
        Map<String, String> errors = vm.fieldErrors();
        Widgets.heading(vm.currentScreen() == LockState.NewEntry.INSTANCE ? "New entry" : "Edit entry", composer, 0);
        // Each edit copies the form captured at this draw with one field replaced, so a new
        // EntryForm field must be carried through every such call.
        field("Name", form.getName(), text -> set(vm, new EntryForm((String) text, form.getUsername(), form.getPassword(), form.getWebsite(), form.getNotes(), form.getFavorite(), form.getArchived())), errors.get("entry_name"), false, composer);
        field("Username", form.getUsername(), text -> set(vm, new EntryForm(form.getName(), (String) text, form.getPassword(), form.getWebsite(), form.getNotes(), form.getFavorite(), form.getArchived())), null, false, composer);
        field("Password", form.getPassword(), text -> {
            // Only the password goes through setEntryPassword instead of a rebuilt form.
            vm.setEntryPassword((String) text);
            return Unit.INSTANCE;
        }, null, true, composer);
        field("Website", form.getWebsite(), text -> set(vm, new EntryForm(form.getName(), form.getUsername(), form.getPassword(), (String) text, form.getNotes(), form.getFavorite(), form.getArchived())), errors.get("domain"), false, composer);
        field("Notes", form.getNotes(), text -> set(vm, new EntryForm(form.getName(), form.getUsername(), form.getPassword(), form.getWebsite(), (String) text, form.getFavorite(), form.getArchived())), null, false, composer);
        Widgets.textButton("Favorite: " + (form.getFavorite() ? "yes" : "no"), run(() -> set(vm, new EntryForm(form.getName(), form.getUsername(), form.getPassword(), form.getWebsite(), form.getNotes(), !form.getFavorite(), form.getArchived()))), composer, 6);
        Widgets.textButton("Archived: " + (form.getArchived() ? "yes" : "no"), run(() -> set(vm, new EntryForm(form.getName(), form.getUsername(), form.getPassword(), form.getWebsite(), form.getNotes(), form.getFavorite(), !form.getArchived()))), composer, 6);
        // The size error is shown here as well as on the generator screen.
        error(errors.get("size"), composer);
        button("Generate a password", true, run(() -> {
            vm.generatePassword();
            // The generated password replaces the typed one only when generation left no size
            // error, so an invalid size keeps the current password.
            if (!vm.fieldErrors().containsKey("size")) vm.setEntryPassword(vm.getGeneratedPassword().getValue());
        }), composer);
        button("Save", true, run(vm::saveEntry), composer);
    }

    static Unit set(VaultViewModel vm, EntryForm form) {
        vm.getEntryForm().setValue(form);
        return Unit.INSTANCE;
    }

    static void GeneratorScreen(VaultViewModel vm, UiComposer composer) {
        GeneratorOptions options = vm.generatorOptions();
        Widgets.heading("Password generator", composer, 0);
        // The size is kept as text; its error comes from fieldErrors under "size".
        field("Size", options.getSize(), text -> setOptions(vm, new GeneratorOptions((String) text, options.getLowercase(), options.getUppercase(), options.getDigits(), options.getSymbols())), vm.fieldErrors().get("size"), false, composer);
        Widgets.textButton("Lowercase: " + (options.getLowercase() ? "yes" : "no"), run(() -> setOptions(vm, new GeneratorOptions(options.getSize(), !options.getLowercase(), options.getUppercase(), options.getDigits(), options.getSymbols()))), composer, 6);
        Widgets.textButton("Uppercase: " + (options.getUppercase() ? "yes" : "no"), run(() -> setOptions(vm, new GeneratorOptions(options.getSize(), options.getLowercase(), !options.getUppercase(), options.getDigits(), options.getSymbols()))), composer, 6);
        Widgets.textButton("Digits: " + (options.getDigits() ? "yes" : "no"), run(() -> setOptions(vm, new GeneratorOptions(options.getSize(), options.getLowercase(), options.getUppercase(), !options.getDigits(), options.getSymbols()))), composer, 6);
        Widgets.textButton("Symbols: " + (options.getSymbols() ? "yes" : "no"), run(() -> setOptions(vm, new GeneratorOptions(options.getSize(), options.getLowercase(), options.getUppercase(), options.getDigits(), !options.getSymbols()))), composer, 6);
        button("Generate", true, run(vm::generatePassword), composer);
        String password = vm.getGeneratedPassword().getValue();
        // An empty result hides the password line and its Copy button.
        if (!password.isEmpty()) {
            text(password, composer);
            button("Copy", true, run(() -> vm.copy(password, "Password")), composer);
        }
        String copied = vm.getEntryNameInput().getValue();
        if (copied != null) text(copied + " copied", composer);
    }

    static Unit setOptions(VaultViewModel vm, GeneratorOptions options) {
        vm.getGeneratorOptions().setValue(options);
        return Unit.INSTANCE;
    }

    /** This device's settings, local-network sync, the passphrase change and the backup file. */
    static void SettingsScreen(VaultViewModel vm, UiComposer composer) {
        Widgets.heading("Settings", composer, 0);
        // The sync state is read once per draw and used for both sync parts below.
        LanSyncState lan = vm.lanStatus.getValue();
        if (vm.isUnlockedState()) {
            DatabaseSyncUiKt.DeviceSettingsSection(vm, composer, 0);
            // The offering side is drawn by LanSyncContent with tag 3, invoked directly with a
            // null scope.
            new LanSyncContent(lan, lan.onboarding, vm, (byte) 3).invoke(null, composer, 0);
            if (lan.enabled) {
                for (MemberInfo member : lan.members) {
                    // "this device" takes priority over "online", so this device's own row never
                    // says online; other offline members get no suffix.
                    text(member.name + (member.self ? " (this device)" : member.online ? " (online)" : ""), composer);
                    // Every member except this device gets a Remove button.
                    if (!member.self) Widgets.textButton("Remove " + member.name, run(() -> vm.lanCommand("remove", member.id, "")), composer, 6);
                }
                Widgets.textButton("Turn local network sync off", command(vm, 6), composer, 6);
            } else {
                Widgets.textButton("Turn local network sync on", command(vm, 24), composer, 6);
                // The pairing error shows only while sync is off.
                error(vm.getPairingError().getValue(), composer);
            }
        }
        // The joining part shows while a join exists, and always while locked; when there is no
        // join, it uses an "off" status with no devices and no code attempts left.
        if (lan.join != null || !vm.isUnlockedState()) {
            new LanSyncContent(lan, vm, lan.join != null ? lan.join : new LanSyncStatus("off", EmptyList.INSTANCE, "", "", false, 0, false, false, "", false, false), (byte) 2).invoke(null, composer, 0);
        }
        // Everything below needs the vault to be unlocked.
        if (!vm.isUnlockedState()) return;
        Map<String, String> errors = vm.fieldErrors();
        Widgets.heading("Change the passphrase", composer, 0);
        flowField("Current passphrase", vm.getChangeCurrentInput(), errors.get("change_current"), true, composer);
        flowField("New passphrase", vm.getChangeNewInput(), errors.get("change_new"), true, composer);
        flowField("Repeat the new passphrase", vm.getChangeConfirmInput(), errors.get("change_confirm"), true, composer);
        button("Change the passphrase", true, run(vm::submitPassphraseChange), composer);
        UnlockProgress progress = vm.unlockProgress();
        // The result shows only in the end states "done" and "failed".
        if (progress.status.equals("done") || progress.status.equals("failed")) {
            if (progress.status.equals("done")) text("Done.", composer);
            // A wrong current passphrase gets its own message; otherwise the core's error shows
            // when it is not empty.
            error(progress.wrongCurrent ? "The current passphrase is wrong." : progress.error.isEmpty() ? null : progress.error, composer);
            button("OK", true, run(vm::dismissProgress), composer);
        }
        Widgets.heading("Backup file", composer, 0);
        // flow turns a null target into "", so the field always has text.
        flowField("File", flow(vm.getExportTarget()), vm.getExportError().getValue(), false, composer);
        flowField("Passphrase of the backup", vm.getExportPassphrase(), null, true, composer);
        // Export and Import are each disabled while they run.
        button("Export", !vm.isExportRunning().getValue(), run(vm::submitExport), composer);
        if (vm.getExportResult().getValue() != null) text("Exported to " + vm.getExportResult().getValue(), composer);
        flowField("File to import", flow(vm.getImportFile()), vm.getImportError().getValue(), false, composer);
        flowField("Its passphrase", vm.getImportPassphrase(), null, true, composer);
        button("Import", !vm.isImporting().getValue(), run(vm::submitImport), composer);
    }

    /** A nullable text flow edited as text: empty text stands for no value. */
    static kotlinx.coroutines.flow.MutableStateFlow<String> flow(kotlinx.coroutines.flow.MutableStateFlow<String> nullable) {
        // The empty text is written into the flow itself, so a value that was absent before
        // drawing is "" afterwards.
        if (nullable.getValue() == null) nullable.setValue("");
        return nullable;
    }

    /** The online account: log in, or its state, the online copy, the kept copies and the device name. */
    static void AccountScreen(VaultViewModel vm, UiComposer composer) {
        SettingsState settings = vm.settingsState();
        Map<String, String> errors = vm.fieldErrors();
        Widgets.heading("Online account", composer, 0);
        // When logged out, only the login form shows, and the method returns after it.
        if (!settings.loggedIn) {
            flowField("Email", vm.getEmailInput(), errors.get("email"), false, composer);
            flowField("Password", vm.getLoginPasswordInput(), errors.get("login_password"), true, composer);
            // The backup passphrase field shows only while useBackupPassphrase is true; until
            // then, a button offers it.
            if (vm.getUseBackupPassphrase().getValue()) {
                flowField("Backup passphrase", vm.getBackupPassphraseInput(), null, true, composer);
            } else {
                Widgets.textButton("Use a backup passphrase", command(vm, 20), composer, 6);
            }
            // Logging in counts as running both in the LOGGING_IN phase and while busy; Log in is
            // then disabled and Cancel is shown.
            boolean running = vm.getErrorPhase() == ChangeKind.LOGGING_IN || vm.isBusy();
            button("Log in", !running, run(vm::submitLogin), composer);
            if (running) {
                Widgets.progressText("Logging in...", composer, 6);
                button("Cancel", true, run(vm::cancelLogin), composer);
            }
            return;
        }
        text("Logged in as " + settings.accountName + " on " + settings.server, composer);
        text("Last sync: " + settings.lastSync + " " + settings.syncStatus, composer);
        button("Sync now", !vm.isBusy(), run(() -> {
            // Working is set before opcode 5 is launched as an operation.
            vm.setWorking(true);
            vm.launchOperation(command(vm, 5));
        }), composer);
        Widgets.textButton("Devices", command(vm, 22), composer, 6);
        button("Log out", true, run(vm::logOut), composer);
        // The group key is 1 with the unlock section and 0 without it, so its presence changes the
        // key.
        composer.startReplaceGroup(settings.remoteLocked ? 1 : 0);
        if (settings.remoteLocked) DatabaseSyncUiKt.UnlockPackageSection(vm, composer, 0);
        composer.end(false);
        DatabaseSyncUiKt.KeptPackagesList(vm, composer, 0);
        // Shown only when a passphrase of the online copy is saved, and disabled while it is being
        // forgotten.
        if (settings.packagePassphraseSaved) {
            button("Forget the saved passphrase of the online copy", !vm.isForgetting().getValue(), run(vm::forgetPackagePassphrase), composer);
        }
        DatabaseSyncUiKt.SignOutWarningSection(vm, composer, 0);
        flowField("Name of this device", vm.getDomainInput(), vm.getRenameError().getValue(), false, composer);
        button("Rename", !vm.isBusy(), run(vm::submitDomain), composer);
        // The flow starts with the first two arguments empty and with the account's name.
        Widgets.textButton("Report a lost device", run(() -> vm.startLostDeviceFlow("", "", settings.accountName)), composer, 6);
    }

    static void LostDeviceScreen(VaultViewModel vm, UiComposer composer) {
        LostDeviceInfo info = vm.lostDeviceInfo();
        Widgets.heading("Report a lost device", composer, 0);
        // Once the report is sent, only the confirmation and OK show.
        if (vm.getLostDeviceFlag().getValue()) {
            text("The report was sent.", composer);
            button("OK", true, run(vm::dismissProgress), composer);
            return;
        }
        // As with the entry form, each edit rebuilds the whole LostDeviceInfo with one field
        // replaced.
        field("Name of the lost device", info.getDeviceName(), text -> setInfo(vm, new LostDeviceInfo(info.getKind(), info.isNew(), (String) text, info.getMessage(), info.getEmail(), info.getContactName(), info.getEntryNames(), info.getClientInfo())), null, false, composer);
        field("Message", info.getMessage(), text -> setInfo(vm, new LostDeviceInfo(info.getKind(), info.isNew(), info.getDeviceName(), (String) text, info.getEmail(), info.getContactName(), info.getEntryNames(), info.getClientInfo())), null, false, composer);
        Widgets.textButton("Include the message: " + (vm.getIncludeMessage().getValue() ? "yes" : "no"), run(() -> vm.getIncludeMessage().setValue(!vm.getIncludeMessage().getValue())), composer, 6);
        ContactDirectory contacts = vm.getContactDirectory().getValue();
        if (contacts != null) {
            for (Contact contact : contacts.getContacts()) {
                // The contact whose email equals the report's email gets a check mark.
                String label = (contact.getEmail().equals(info.getEmail()) ? "✓ " : "") + contact.getName() + " <" + contact.getEmail() + ">";
                Widgets.textButton(label, run(() -> vm.selectContact(contact.getEmail())), composer, 6);
            }
        }
        List<EntryChoice> choices = vm.getEntryChoices().getValue();
        for (int i = 0; i < choices.size(); i++) {
            EntryChoice choice = choices.get(i);
            // index is a final copy of i for use in the lambda.
            int index = i;
            Widgets.textButton((choice.getSelected() ? "✓ " : "") + choice.getName(), run(() -> {
                // A copy of the list with one choice flipped is set, so the flow gets a new list
                // object and the old list is left untouched.
                java.util.ArrayList<EntryChoice> next = new java.util.ArrayList<>(choices);
                next.set(index, new EntryChoice(choice.getName(), !choice.getSelected()));
                vm.getEntryChoices().setValue(next);
            }), composer, 6);
        }
        button("Send the report", true, run(() -> vm.submitLostDeviceRecovery(new byte[0], new byte[0], new byte[0], false)), composer);
        Widgets.textButton("Later", command(vm, 17), composer, 6);
    }

    static Unit setInfo(VaultViewModel vm, LostDeviceInfo info) {
        vm.setLostDeviceInfo(info);
        return Unit.INSTANCE;
    }

    static void WrongTimesScreen(VaultViewModel vm, UiComposer composer) {
        WrongTimeChange selected = vm.getSelectedWrongTime().getValue();
        Widgets.heading("Changes of wrong times", composer, 0);
        for (WrongTimeChange change : vm.wrongTimeReport().changes) {
            // The check mark compares by identity, so it marks only the exact object held by the
            // selection flow; each label reads action, entry, time and reason.
            String label = (change == selected ? "✓ " : "") + change.action + " of \"" + change.entry + "\" at " + change.time + " (" + change.reason + ")";
            Widgets.textButton(label, run(() -> vm.selectWrongTimeChange(change)), composer, 6);
        }
        // A date can be entered only while a change is selected; without one, the error shows
        // alone.
        if (selected != null) {
            flowField("Date (YYYY-MM-DD)", vm.getWrongTimeInput(), vm.getWrongTimeError().getValue(), false, composer);
            button("Date it", true, run(() -> vm.fixWrongTime(selected.id, selected)), composer);
        } else {
            error(vm.getWrongTimeError().getValue(), composer);
        }
        // Check again calls the same method as Date it, with an empty id and no change.
        button("Check again", true, run(() -> vm.fixWrongTime("", null)), composer);
    }
}
