/*
 * Holds the vault app's UI state as MutableStateFlows that the screens read and write, and turns
 * user actions into calls on the Native handle held by vault. Most actions copy a secret input
 * into a byte array, clear the input, capture requestGeneration and launch a coroutine. That
 * coroutine runs the native call on dispatcher, usually under mutex, wipes the bytes, and drops
 * the result if requestGeneration has moved on in the meantime. Results arrive as CommandResult
 * and go through applyResult and handleCommandResult, which reload settingsState and choose the
 * screen or the message. screenState is written only in setScreen, which also loads what each
 * screen shows and starts or stops the polling loops. completeUnlock starts the session, change
 * and after-unlock coroutines, and onSessionTimeout cancels the session, change and polling jobs.
 */
package unnamed

import com.zaltalix.android.core.Native
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * scope launches every coroutine this class starts, and dispatcher is where runInBackground runs
 * the blocking native calls. The init block registers sessionListener on appEvents.listeners, so a
 * lock raised by the session manager reaches onSessionTimeout.
 */
class VaultViewModel(
    @JvmField val vault: SyncBridge,
    @JvmField val prefs: AppSettings,
    @JvmField val appEvents: SessionManager,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {

    /**
     * Welcome is only a starting value: init replaces it through setScreen or completeUnlock
     * before the constructor returns.
     */
    val screenState = MutableStateFlow<LockState>(LockState.Welcome)
    /**
     * Mirrors whether navigationHistory has entries, but it is recomputed only inside setScreen. A
     * change to the history reaches it at the next setScreen call, as in saveEntry, which trims
     * the history and then calls setScreen.
     */
    val canGoBack = MutableStateFlow(false)
    /**
     * Non-null while an unlock, a create or a login of a locked database runs. getErrorPhase reads
     * it, and submitUnlock, submitCreate, submitLogin and submitRetry start nothing while it is
     * set. runPassphraseAction, logIn, syncNow and cancelLogin set it back to null.
     */
    val operationPhase = MutableStateFlow<ChangeKind?>(null)
    /**
     * A single slot: each setError replaces the previous message, and null hides it. A successful
     * CommandResult clears it in handleCommandResult.
     */
    val errorMessage = MutableStateFlow<String?>(null)
    val noticeMessage = MutableStateFlow<String?>(null)
    /**
     * True from completeUnlock until a LOCKED result or onSessionTimeout. watchSession and
     * watchChanges check it to stop their loops, and most refreshes do nothing while it is false.
     */
    val isUnlocked = MutableStateFlow(false)
    /**
     * When the database is locked, chooses between the Unlock screen (true) and Welcome (false),
     * in init, leaveNewDeviceJoin and finishJoin.
     */
    val databaseExists = MutableStateFlow(false)

    // unlock form
    val passphrase = MutableStateFlow("")
    /**
     * Compared with passphrase only by submitCreate. runUnlock clears it together with passphrase
     * once the bytes are taken.
     */
    val passphraseConfirmation = MutableStateFlow("")

    // sync login
    val emailInput = MutableStateFlow("")
    val loginPasswordInput = MutableStateFlow("")
    val backupPassphraseInput = MutableStateFlow("")
    /**
     * When false, submitLogin sends an empty byte array in place of backupPassphraseInput.
     */
    val useBackupPassphrase = MutableStateFlow(false)

    /**
     * Emptied as soon as it is submitted, and also when a saved package passphrase makes the field
     * unneeded (submitPackagePassphrase, PACKAGE_CHANGED, forgetPackagePassphrase, logOut).
     */
    @JvmField val packagePassphrase = MutableStateFlow("")
    val packagePassphraseInput = MutableStateFlow("")

    // entry editor
    val entryForm = MutableStateFlow(EntryForm())
    /**
     * The size is kept as the text the user types, starting as "32"; generatePassword parses and
     * checks it on each use.
     */
    val generatorOptions = MutableStateFlow(GeneratorOptions(32.toString(), true, true, true, false))
    val generatedPassword = MutableStateFlow("")
    val isSearching = MutableStateFlow(false)
    val isCreating = MutableStateFlow(false)
    /**
     * Error messages keyed by form field name, such as "passphrase", "email", "size" or
     * "package_passphrase". setScreen clears the whole map, while several methods add or remove
     * only their own key.
     */
    val fieldErrors = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * Holds the label passed to copy, and clearCopiedLabel sets it back to null after
     * AppSettings.CLIPBOARD_CLEAR_MILLIS. setScreen also clears it.
     */
    val entryNameInput = MutableStateFlow<String?>(null)
    val showSecrets = MutableStateFlow(false)
    /**
     * Set to true when EditEntry is opened for a name that vault.loadEntry no longer returns, and
     * false when the entry is found.
     */
    val hasDuplicate = MutableStateFlow(false)

    // browser
    val entryPath = MutableStateFlow<List<String>>(emptyList())
    val entryDetails = MutableStateFlow<EntryRecord?>(null)
    /**
     * The uses of the entry shown on the Entry screen, taken from vault.getUses() by entry name;
     * an entry with no uses gets an empty list.
     */
    val entryChildren = MutableStateFlow<List<CertificateUse>>(emptyList())
    /**
     * The group list shown on the Groups screen, loaded when that screen opens and again by
     * refreshAll while it shows.
     */
    val entryList = MutableStateFlow<List<String>>(emptyList())

    // settings
    val settingsState = MutableStateFlow(
        SettingsState(false, "", "", "", "", "", "", false, "", false, emptyList(), "", "", emptyList(), false)
    )
    /**
     * Busy flag for work run while unlocked: logins, syncNow and submitDomain set it, and
     * runOperation, logIn, addDomain and cancelLogin clear it. isBusy reads it, and submitLogin,
     * submitDomain and submitRetry refuse to start while it is set.
     */
    val isWorking = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)
    val domainInput = MutableStateFlow("")
    val isRenaming = MutableStateFlow(false)
    val renameError = MutableStateFlow<String?>(null)
    /**
     * Both sync-mode flows start as UNSUPPORTED and are loaded from prefs in init before anything
     * reads them.
     */
    @JvmField val syncMode = MutableStateFlow(LanSyncState.UNSUPPORTED)
    @JvmField val syncModeRequested = MutableStateFlow(LanSyncState.UNSUPPORTED)
    val syncPreferences = MutableStateFlow(SyncPreferences())
    val joinCodeInput = MutableStateFlow("")
    val joinCodeError = MutableStateFlow("")
    val joinError = MutableStateFlow<String?>(null)
    val joinPassphraseInput = MutableStateFlow("")
    /**
     * The id of the kept online copy whose passphrase form is open, or null when no form is open.
     * unlockingKeptCopyId refers to this same flow.
     */
    val restoreKey = MutableStateFlow<String?>(null)
    val restorePassphrase = MutableStateFlow("")
    val lostDeviceInfo = MutableStateFlow(LostDeviceInfo())
    /**
     * State of the running or last passphrase operation; onProgressUpdate compares its status text
     * with "done" and "failed" to detect the moment an operation ends.
     */
    val unlockProgress = MutableStateFlow(UnlockProgress())
    /**
     * Whether the lost-device report was sent. It is updated from the native progress in
     * watchLostDevice and completeUnlock, and from the send result in sendLostDeviceReport.
     */
    val lostDeviceFlag = MutableStateFlow(false)

    // change password form
    val changeCurrentInput = MutableStateFlow("")
    val changeNewInput = MutableStateFlow("")
    val changeConfirmInput = MutableStateFlow("")
    val changeAccountPasswordInput = MutableStateFlow("")
    /**
     * Sent by submitSearch as the "password" answer of a running passphrase operation;
     * clearChangePasswordForm empties it as well.
     */
    val searchInput = MutableStateFlow("")

    val contactDirectory = MutableStateFlow<ContactDirectory?>(null)
    /**
     * The entries offered in the lost-device form; submitLostDeviceRecovery sends the names of
     * those marked selected.
     */
    val entryChoices = MutableStateFlow<List<EntryChoice>>(emptyList())
    /**
     * Whether the lost-device message goes into the report; startLostDeviceFlow turns it on when a
     * message exists.
     */
    val includeMessage = MutableStateFlow(false)

    // changes with times this device rejects
    val wrongTimeReport = MutableStateFlow(WrongTimeReport())
    /**
     * True while the last rejected-changes report has any changes. checkWrongTimes and
     * refreshWrongTimes keep it current.
     */
    val hasWrongTimes = MutableStateFlow(false)
    val selectedWrongTime = MutableStateFlow<WrongTimeChange?>(null)
    val wrongTimeInput = MutableStateFlow("")
    val wrongTimeError = MutableStateFlow<String?>(null)

    /**
     * The held changes, reloaded by refreshChanges; resolveChange finds a change here by its key
     * to name it in the notice.
     */
    val vaultChanges = MutableStateFlow<List<LogEntry>>(emptyList())
    val isResolving = MutableStateFlow(false)
    val isSyncBusy = MutableStateFlow(false)
    val canRetry = MutableStateFlow(false)
    val passwordPolicy = MutableStateFlow(LeakReport())
    val showLeakDetails = MutableStateFlow(false)
    /**
     * Whether the password in the edit form differs from the stored one. It is tracked only for
     * leaked entries; see setEntryPassword.
     */
    val passwordChanged = MutableStateFlow(false)
    val accountInfo = MutableStateFlow(AccountInfo())

    // backup export
    val exportTarget = MutableStateFlow<String?>(null)
    val exportPassphrase = MutableStateFlow("")
    val exportError = MutableStateFlow<String?>(null)
    val isExportRunning = MutableStateFlow(false)
    val exportResult = MutableStateFlow<String?>(null)

    /**
     * Shows the "replace the online copy?" confirmation; isLocked refers to this same flow.
     */
    val packageLocked = MutableStateFlow(false)
    val isForgetting = MutableStateFlow(false)

    // backup import
    val importFile = MutableStateFlow<String?>(null)
    val importName = MutableStateFlow<String?>(null)
    val importPassphrase = MutableStateFlow("")
    val importError = MutableStateFlow<String?>(null)
    val isImporting = MutableStateFlow(false)

    // device pairing
    @JvmField val lanInput = MutableStateFlow("")
    val isPairing = MutableStateFlow(false)
    val pairingError = MutableStateFlow<String?>(null)

    /**
     * Back stack of screens: navigate pushes the current screen and popNavigation pops one.
     * completeUnlock, a LOCKED result, onSessionTimeout and a finished dismissProgress clear it.
     */
    val navigationHistory = ArrayList<LockState>()

    /**
     * Serialises the native calls that change the database, the account or sync. Some read-only
     * calls run outside it, such as loadAccountInfo, checkUnlockState and loadContacts.
     */
    val mutex = Mutex()

    /**
     * CONFLATED keeps at most one pending request. Several requestRefresh calls made while
     * watchChanges is busy lead to one more sync, not one per call.
     */
    val refreshRequests = Channel<Unit>(Channel.CONFLATED)

    /**
     * Kept in a field so that init registers this same lambda instance on appEvents.listeners.
     */
    val sessionListener: () -> Unit = { onSessionTimeout() }

    /**
     * The stored entry the edit form was opened from. When it is null, saveEntry adds a new entry
     * instead of updating one.
     */
    var selectedEntry: EntryRecord? = null

    // Bumped to drop the results of work started before a cancel.
    var requestGeneration = 0

    /**
     * Set after a backup import succeeds and reset when EditEntry opens. While it is true,
     * setEntryPassword stops updating passwordChanged.
     */
    var importCompleted = false

    /**
     * Revision of the rejected-changes report last handled; checkWrongTimes reacts only when the
     * native revision differs from it.
     */
    var lastWrongTimeRevision = 0
    /**
     * Each job field holds at most one running loop of its kind. A new one is launched only after
     * the old one is cancelled or has ended.
     */
    var pollingJob: Job? = null
    var lostDeviceJob: Job? = null
    var changesJob: Job? = null
    var sessionJob: Job? = null
    var copyJob: Job? = null

    /**
     * The stored sync modes and the database and settings state are loaded before the screen is
     * chosen. If the handle is already unlocked, completeUnlock runs at once; otherwise the Unlock
     * or Welcome screen shows, depending on databaseExists.
     */
    init {
        appEvents.listeners.add(sessionListener)
        syncMode.value = prefs.lanSyncState()
        syncModeRequested.value = prefs.requestedLanSyncState()
        val handle = vault.handle
        setDatabaseExists(Native.exists(handle))
        setSettingsState(vault.getSyncState())
        if (Native.isUnlocked(handle)) {
            completeUnlock(null)
        } else {
            setScreen(if (databaseExists.value) LockState.Unlock else LockState.Welcome)
        }
    }

    fun unlockProgress(): UnlockProgress {
        return unlockProgress.value
    }

    fun submitUnlock() {
        // Another unlock, create or login is still running, so this submit is ignored.
        if (getErrorPhase() != null) return
        if (passphrase().isEmpty()) {
            setFieldErrors(mapOf("passphrase" to "This field is required"))
            return
        }
        // The passphrase is checked by the native unlock, not here; the only local check is the
        // empty test above.
        runUnlock(ChangeKind.UNLOCKING) { bytes -> unlockDatabase(bytes) }
    }

    fun creating(): Boolean {
        return isCreating.value
    }

    /**
     * Starts only when a file is chosen, a passphrase is typed and no import is running. The
     * passphrase leaves its field as bytes that importBackup wipes.
     */
    fun submitImport() {
        val file = importFile.value
        if (file != null && importPassphrase.value.isNotEmpty() && !isImporting.value) {
            val bytes = importPassphrase.value.toByteArray(Charsets.UTF_8)
            importPassphrase.value = ""
            importError.value = null
            isImporting.value = true
            val generation = requestGeneration
            scope.launch { importBackup(generation, file, bytes) }
        }
    }

    fun currentScreen(): LockState {
        return screenState.value
    }

    /**
     * When a package passphrase is already saved, nothing needs sending and the typed text is
     * discarded. Otherwise an empty field gets an error, and a filled one goes to unlockPackage
     * with isSubmitting set. Only the "package_passphrase" key of fieldErrors changes, so other
     * field errors stay.
     */
    fun submitPackagePassphrase() {
        if (isSubmitting.value) return
        val hasPassphrase = settingsState().hasPackagePassphrase
        if (hasPassphrase && settingsState().packagePassphraseSaved) {
            packagePassphrase.value = ""
            return
        }
        if (packagePassphrase.value.isEmpty()) {
            setFieldErrors(fieldErrors() + ("package_passphrase" to "This field is required"))
            return
        }
        setFieldErrors(fieldErrors() - "package_passphrase")
        val bytes = packagePassphrase.value.toByteArray(Charsets.UTF_8)
        packagePassphrase.value = ""
        isSubmitting.value = true
        val generation = requestGeneration
        scope.launch { unlockPackage(generation, bytes) }
    }

    fun settingsState(): SettingsState {
        return settingsState.value
    }

    /**
     * Loads the entry and its uses at once, on the calling thread. A name missing from getUses()
     * gives an empty list.
     */
    fun selectEntry(name: String) {
        entryDetails.value = vault.loadEntry(name)
        entryChildren.value = vault.getUses()[name] ?: emptyList()
    }

    fun isBusy(): Boolean {
        return isWorking.value
    }

    /**
     * Also clears searchInput. It removes only the four change_* field errors, so errors of other
     * fields remain.
     */
    fun clearChangePasswordForm() {
        changeCurrentInput.value = ""
        changeNewInput.value = ""
        changeConfirmInput.value = ""
        changeAccountPasswordInput.value = ""
        searchInput.value = ""
        setFieldErrors(fieldErrors() - "change_current" - "change_new" - "change_confirm" - "change_account_password")
    }

    fun isUnlockedState(): Boolean {
        return isUnlocked.value
    }

    fun wrongTimeReport(): WrongTimeReport {
        return wrongTimeReport.value
    }

    /**
     * An empty history leaves the screen as it is. Otherwise the last screen is removed and shown;
     * for example, history [Entries] shows Entries and leaves canGoBack false.
     */
    fun popNavigation() {
        if (navigationHistory.isEmpty()) return
        setScreen(navigationHistory.removeAt(navigationHistory.lastIndex))
    }

    /**
     * One resolution runs at a time and only while unlocked. The label names the change in the
     * notice; an id missing from vaultChanges gives an empty label.
     */
    fun resolveChange(id: String, keep: Boolean) {
        if (!isResolving.value && isUnlockedState()) {
            isResolving.value = true
            val change = vaultChanges.value.firstOrNull { it.key == id }
            val label = if (change != null) change.entry else ""
            val generation = requestGeneration
            scope.launch { applyChangeResolution(generation, keep, id, label) }
        }
    }

    /**
     * previous is the settings as they were before the caller reloaded them; PACKAGE_CHANGED
     * compares its packageKey with the reloaded one. Whatever the kind, a result received while
     * unlocked ends with the damaged-file check and a reload of the held changes.
     */
    fun handleCommandResult(result: CommandResult, previous: SettingsState) {
        val message = result.message
        // A result that succeeds answers the error before it.
        if (result.kind == ResultKind.OK || result.kind == ResultKind.UPDATED || result.kind == ResultKind.PACKAGE_CHANGED) setError(null)
        when (result.kind) {
            ResultKind.UPDATED -> refreshAll()
            ResultKind.UNLOCK_FAILED -> {
                // A failed unlock reported while the database is already unlocked shows no error.
                if (!isUnlockedState()) {
                    setError(message)
                }
            }
            // The history is cleared before setScreen, so the Unlock screen shows with canGoBack
            // false.
            ResultKind.LOCKED -> {
                isUnlocked.value = false
                setDatabaseExists(true)
                navigationHistory.clear()
                setScreen(LockState.Unlock)
                setNotice(message)
            }
            ResultKind.LOGGED_OUT -> {
                setScreen(LockState.LoggedOut)
                setNotice(message)
            }
            ResultKind.PACKAGE_CHANGED -> {
                // Acts only when the package key really changed. For example, key "a" before and
                // "b" after clears the passphrase error and the confirmation and reloads the
                // lists; an unchanged key leaves everything as it was, apart from the error
                // already cleared above.
                if (previous.packageKey != settingsState().packageKey) {
                    setFieldErrors(fieldErrors() - "package_passphrase")
                    setPackageLocked(false)
                    refreshAll()
                    if (settingsState().packagePassphraseSaved) {
                        packagePassphrase.value = ""
                    }
                    // On the Account screen the message is not shown as an error.
                    if (currentScreen() != LockState.Account) {
                        setError(message)
                    }
                }
            }
            ResultKind.PACKAGE_PASSPHRASE_WRONG -> setFieldErrors(fieldErrors() + ("package_passphrase" to message))
            ResultKind.FAILED -> setError(message)
            ResultKind.OK -> {}
            ResultKind.PARTIALLY_UPDATED -> {
                refreshAll()
                setError(message)
            }
            ResultKind.WRONG_TIMES -> checkWrongTimes()
        }
        if (isUnlockedState()) {
            reportDamagedBackup()
            refreshChanges()
        }
    }

    /**
     * Suspends the caller while block runs on dispatcher and resumes it in the caller's context
     * with block's value.
     */
    suspend fun <T> runInBackground(block: () -> T): T {
        return withContext(dispatcher) { block() }
    }

    /**
     * runCommand ignores what the native command returns, so every result is OK and only refreshes
     * the settings.
     */
    fun sendCommand(command: String?, arg: String = "", extra: String = "") {
        launchOperation { runCommand(command, arg, extra) }
    }

    /**
     * The generation is captured at call time, so a cancelLogin made before the block ends drops
     * its result.
     */
    fun launchOperation(block: () -> CommandResult) {
        val generation = requestGeneration
        scope.launch { runOperation(generation, block) }
    }

    /**
     * When logged out, the account info is reset without any native call.
     */
    fun loadAccount() {
        if (!settingsState().loggedIn) {
            accountInfo.value = AccountInfo()
            return
        }
        val generation = requestGeneration
        scope.launch { loadAccountInfo(generation) }
    }

    /**
     * Starts only when no unlock phase runs and nothing is busy. Missing fields replace all field
     * errors. The password goes on as bytes, and wasLocked decides which busy flag marks the
     * login: operationPhase LOGGING_IN while locked, isWorking while unlocked.
     */
    fun submitLogin() {
        if (getErrorPhase() == null && !isBusy()) {
            val errors = buildMap {
                if (emailInput.value.isEmpty()) {
                    put("email", "This field is required")
                }
                if (loginPasswordInput.value.isEmpty()) {
                    put("login_password", "This field is required")
                }
            }
            setFieldErrors(errors)
            if (errors.isEmpty()) {
                setError(null)
                setNotice(null)
                val email = emailInput.value
                val password = loginPasswordInput.value.toByteArray(Charsets.UTF_8)
                loginPasswordInput.value = ""
                val backupPassphrase = if (useBackupPassphrase.value) {
                    backupPassphraseInput.value.toByteArray(Charsets.UTF_8)
                } else {
                    ByteArray(0)
                }
                val unlocked = isUnlockedState()
                if (!unlocked) {
                    setOperationPhase(ChangeKind.LOGGING_IN)
                } else {
                    setWorking(true)
                }
                val generation = requestGeneration
                scope.launch { logIn(generation, !unlocked, email, password, backupPassphrase) }
            }
        }
    }

    /**
     * Clears the account fields of settingsState at once, keeping the device and package fields,
     * before the native logout runs in finishLogOut, which reloads the real state afterwards.
     */
    fun logOut() {
        clearRenameState()
        packagePassphrase.value = ""
        setPackageLocked(false)
        setFieldErrors(fieldErrors() - "package_passphrase")
        val settings = settingsState()
        setSettingsState(
            SettingsState(
                false, "", "", "", "",
                settings.deviceId, settings.deviceName,
                false, "", false,
                settings.devices, settings.packageName, settings.packageKey, settings.packages,
                settings.packagePassphraseSaved,
            )
        )
        // Leaving the LoggedOut screen also hides its notice.
        if (currentScreen() == LockState.LoggedOut) {
            setNotice(null)
            popNavigation()
        }
        scope.launch { finishLogOut() }
    }

    /**
     * The current screen is pushed before the switch, so popNavigation returns to it.
     */
    fun navigate(screen: LockState) {
        navigationHistory.add(currentScreen())
        setScreen(screen)
    }

    /**
     * Every screen change clears all field errors and the copied label, then loads what the new
     * screen shows.
     */
    fun setScreen(screen: LockState) {
        screenState.value = screen
        canGoBack.value = navigationHistory.isNotEmpty()
        setFieldErrors(emptyMap())
        entryNameInput.value = null
        // The entry's details and uses are loaded right away, on the calling thread.
        if (screen is LockState.Entry) {
            selectEntry(screen.name)
        } else if (screen is LockState.EditEntry) {
            // The form is filled from the stored entry. A missing entry gives a blank form with
            // hasDuplicate set; selectedEntry then stays null, so saveEntry adds a new entry.
            val entry = vault.loadEntry(screen.name)
            selectedEntry = entry
            hasDuplicate.value = entry == null
            entryForm.value = if (entry != null) {
                EntryForm(entry.name, entry.username, entry.password, entry.website, entry.notes, entry.favorite, entry.archived)
            } else {
                EntryForm()
            }
            passwordChanged.value = false
            importCompleted = false
            isSearching.value = false
            generatedPassword.value = ""
        } else if (screen == LockState.NewEntry) {
            entryForm.value = EntryForm()
            selectedEntry = null
            isSearching.value = false
            generatedPassword.value = ""
        } else if (screen == LockState.Groups) {
            entryList.value = vault.groups()
        } else if (screen == LockState.Account) {
            isRenaming.value = false
            renameError.value = null
            setSettingsState(vault.getSyncState())
            loadAccount()
        } else if (screen == LockState.Unlock) {
            canRetry.value = false
            val generation = requestGeneration
            scope.launch { checkUnlockState(generation) }
        }
        // Entering a polling screen starts one pollSync unless one is active. Any other screen
        // cancels it, and pollSync also stops on its own once its screen leaves pollingScreens.
        val job = pollingJob
        if (screen in pollingScreens) {
            if (job == null || !job.isActive) {
                val generation = requestGeneration
                pollingJob = scope.launch { pollSync(generation) }
            }
        } else {
            job?.cancel()
        }
        // Only the LostDevice screen keeps lostDeviceJob; the early return skips the cancel below.
        if (screen == LockState.LostDevice) {
            startLostDeviceWatch()
            return
        }
        lostDeviceJob?.cancel()
    }

    /**
     * While a passphrase operation is active, the form keeps its current info and only the screen
     * changes. Otherwise the form is reset for a new lost-device report and the contacts load in
     * the background.
     */
    fun startLostDeviceFlow(deviceName: String, message: String, email: String) {
        if (!unlockProgress().active) {
            setLostDeviceInfo(LostDeviceInfo("lost_device", true, deviceName, message, email))
            includeMessage.value = message.isNotEmpty()
            lostDeviceFlag.value = false
            clearChangePasswordForm()
            val info = lostDeviceInfo()
            contactDirectory.value = null
            val generation = requestGeneration
            scope.launch { loadContacts(generation, info) }
        }
        navigate(LockState.LostDevice)
    }

    /**
     * Resets the selection, input and error, then reloads the report. Navigating only from another
     * screen keeps WrongTimes from entering the history twice.
     */
    fun openWrongTimes() {
        selectWrongTimeChange(null)
        wrongTimeInput.value = ""
        setWrongTimeError(null)
        refreshWrongTimes()
        if (currentScreen() != LockState.WrongTimes) {
            navigate(LockState.WrongTimes)
        }
    }

    /**
     * Does nothing while locked. On an Entry screen it reloads that entry and returns, so the
     * group list is reloaded only when Groups shows.
     */
    fun refreshAll() {
        if (isUnlockedState()) {
            setEntryPath(vault.getEntryNames())
            setPasswordPolicy(vault.getLeaks())
            val screen = currentScreen()
            if (screen is LockState.Entry) {
                selectEntry(screen.name)
                return
            }
            if (screen == LockState.Groups) {
                entryList.value = vault.groups()
            }
        }
    }

    fun refreshChanges() {
        vaultChanges.value = if (isUnlockedState()) vault.getHeldChanges() else emptyList()
    }

    /**
     * Recording the revision here keeps checkWrongTimes from reacting again to the same report.
     */
    fun refreshWrongTimes() {
        wrongTimeReport.value = vault.getRejectedChanges()
        hasWrongTimes.value = wrongTimeReport().changes.isNotEmpty()
        lastWrongTimeRevision = wrongTimeReport().revision
    }

    fun forgetPackagePassphrase() {
        if (!isForgetting.value && settingsState().hasPackagePassphrase) {
            isForgetting.value = true
            packagePassphrase.value = ""
            val generation = requestGeneration
            scope.launch { removePackagePassphrase(generation) }
        }
    }

    /**
     * Name and domain problems replace all field errors with one entry, and the others show as the
     * error message. NONE changes nothing.
     */
    fun showEntryError(error: EntryError, name: String) {
        when (error) {
            EntryError.NONE -> {}
            EntryError.DUPLICATE_NAME -> setFieldErrors(mapOf("entry_name" to "An entry named \"$name\" already exists."))
            EntryError.RESERVED_NAME -> setFieldErrors(mapOf("entry_name" to "This name is reserved for ZaltaLix's own records."))
            EntryError.MISSING_ENTRY -> setError("The entry \"$name\" no longer exists.")
            EntryError.PASSPHRASE_CHANGED -> setError("The database was re-encrypted by another ZaltaLix app. Lock it and unlock it with the current passphrase to continue.")
            EntryError.READ_FAILED, EntryError.CORRUPT -> setError("Could not read the database file.")
            EntryError.WRITE_FAILED -> setError("Could not save the database, your changes were not stored.")
            EntryError.INVALID_DOMAIN -> setFieldErrors(mapOf("domain" to "This is not a domain, e.g. login.example.com."))
            EntryError.CLOCK_TOO_EARLY -> setError("The clock of this device is before 2021: set its date and time first. Your changes were not stored.")
        }
    }

    /**
     * done and finished are true only at the moment the status first changes. For example,
     * "running" then "done" gives done and finished; a second "done" gives neither; "running" then
     * "failed" gives only finished. On done the names, leaks and settings reload, and on either
     * the held changes reload.
     */
    fun onProgressUpdate(progress: UnlockProgress) {
        val done = progress.status == "done" && unlockProgress().status != "done"
        val finished = done || progress.status == "failed" && unlockProgress().status != "failed"
        unlockProgress.value = progress
        if (done) {
            setEntryPath(vault.getEntryNames())
            setPasswordPolicy(vault.getLeaks())
            setSettingsState(vault.getSyncState())
        }
        if (finished) {
            refreshChanges()
        }
    }

    /**
     * On a CONFLATED channel trySend does not suspend, and a pending request absorbs this one.
     */
    fun requestRefresh() {
        refreshRequests.trySend(Unit)
    }

    /**
     * Bumping requestGeneration makes a pending logIn drop its result, whether it has started or
     * not. The message depends on whether the account was already logged in, in which case it was
     * a download that stopped.
     */
    fun cancelLogin() {
        requestGeneration++
        Native.cancel(vault.handle)
        setOperationPhase(null)
        setWorking(false)
        setNotice(null)
        setSettingsState(vault.getSyncState())
        setError(if (settingsState().loggedIn) "The download was cancelled." else "Logging in was cancelled.")
    }

    /**
     * The text is sent to the running passphrase operation as its "password" answer, and the field
     * is cleared before the call.
     */
    fun submitSearch() {
        if (searchInput.value.isEmpty()) return
        val bytes = searchInput.value.toByteArray(Charsets.UTF_8)
        searchInput.value = ""
        scope.launch { runSearch(bytes) }
    }

    fun cancelJoin() {
        joinCodeInput.value = ""
        joinCodeError.value = ""
        sendCommand("cancel_join", "", "")
    }

    /**
     * The client info is always added. For a lost_device report that does not reuse the last sync,
     * the message goes only if includeMessage is set, the email only while logged in, the contact
     * name from the directory, and the names of the selected entries. Other reports go as they
     * are.
     */
    fun submitLostDeviceRecovery(secretKey: ByteArray, publicKey: ByteArray, salt: ByteArray, useLastSync: Boolean) {
        var info = lostDeviceInfo().copy(clientInfo = prefs.clientInfo())
        if (info.kind == "lost_device" && !useLastSync) {
            val base = info
            val message = if (includeMessage.value) info.message else ""
            val email = if (settingsState().loggedIn) info.email else ""
            var contactName = ""
            val contact = contactDirectory.value?.contacts?.firstOrNull { it.email == info.email }
            if (contact != null) {
                contactName = contact.name
            }
            val entryNames = entryChoices.value.filter { it.selected }.map { it.name }
            info = base.copy(message = message, email = email, contactName = contactName, entryNames = entryNames)
        }
        val report = info
        val generation = requestGeneration
        scope.launch { sendLostDeviceReport(generation, report, secretKey, publicKey, salt, useLastSync) }
    }

    fun clearImportState() {
        importFile.value = null
        importName.value = null
        importPassphrase.value = ""
        importError.value = null
    }

    /**
     * The sync result is dropped if requestGeneration changed while it ran.
     */
    suspend fun syncNow() {
        val generation = requestGeneration
        setWorking(true)
        val result = mutex.withLock {
            runInBackground { performSync() }
        }
        if (generation != requestGeneration) return
        setWorking(false)
        setOperationPhase(null)
        val previous = settingsState()
        setSettingsState(vault.getSyncState())
        handleCommandResult(result, previous)
    }

    fun clearRenameState() {
        isRenaming.value = false
        domainInput.value = ""
        renameError.value = null
    }

    /**
     * The typed domain is sent to Native.renameDevice; addDomain clears isWorking and shows a
     * refusal in renameError.
     */
    fun submitDomain() {
        if (isBusy()) return
        val domain = domainInput.value
        setWorking(true)
        val generation = requestGeneration
        scope.launch { addDomain(generation, domain) }
    }

    fun clearExportState() {
        exportTarget.value = null
        exportPassphrase.value = ""
        exportError.value = null
    }

    fun setOperationPhase(phase: ChangeKind?) {
        operationPhase.value = phase
    }

    /**
     * A non-null value is the path of the damaged file that was kept, and it is shown in the
     * error.
     */
    fun reportDamagedBackup() {
        val backup = Native.takeDamagedBackup(vault.handle)
        if (backup != null) {
            setError("The database file was damaged and was written again from the unlocked database. The damaged file was kept as $backup.")
        }
    }

    fun setSyncBusy(value: Boolean) {
        isSyncBusy.value = value
    }

    /**
     * Only a new revision matters. Without an issue the revision is just recorded. On WrongTimes
     * the report reloads; on the browsing and settings screens listed, with no unlock phase
     * running, the screen opens, and refreshWrongTimes records the revision. On other screens,
     * such as Unlock, the revision is not recorded, so the next check reacts again.
     */
    fun checkWrongTimes() {
        if (isUnlockedState()) {
            val report = vault.getRejectedChanges()
            val revision = report.revision
            hasWrongTimes.value = report.changes.isNotEmpty()
            if (revision != lastWrongTimeRevision) {
                if (report.issue.isEmpty()) {
                    lastWrongTimeRevision = revision
                    return
                }
                val screen = currentScreen()
                if (screen == LockState.WrongTimes) {
                    refreshWrongTimes()
                    return
                }
                if ((screen == LockState.Entries || screen == LockState.Generator || screen == LockState.Account ||
                        screen == LockState.Settings || screen == LockState.Groups || screen is LockState.Entry) &&
                    getErrorPhase() == null
                ) {
                    openWrongTimes()
                }
            }
        }
    }

    fun setPackageLocked(value: Boolean) {
        packageLocked.value = value
    }

    /**
     * An empty email clears the choice. An email not in the directory, or one that is revoked or
     * pending, leaves the info unchanged.
     */
    fun selectContact(email: String) {
        val contact = contactDirectory.value?.contacts?.firstOrNull { it.email == email }
        if (email.isEmpty() || contact != null && !contact.revoked && !contact.pending) {
            setLostDeviceInfo(lostDeviceInfo().copy(email = email))
        }
    }

    fun setDatabaseExists(value: Boolean) {
        databaseExists.value = value
    }

    /**
     * Whether the operation finished is read before the progress is reset. The native progress is
     * closed in the background. After a "done" the lists reload and Entries shows with an empty
     * history.
     */
    fun dismissProgress() {
        val done = unlockProgress().status == "done"
        scope.launch { clearProgress() }
        unlockProgress.value = UnlockProgress()
        if (done) {
            setEntryPath(vault.getEntryNames())
            setPasswordPolicy(vault.getLeaks())
            refreshChanges()
            navigationHistory.clear()
            setScreen(LockState.Entries)
        }
    }

    fun setWrongTimeError(message: String?) {
        wrongTimeError.value = message
    }

    /**
     * Empty values are not copied. Cancelling the old clearing job keeps the label for the full
     * delay after the latest copy.
     */
    fun copy(value: String, label: String?) {
        if (value.isEmpty()) return
        prefs.copyToClipboard(value)
        entryNameInput.value = label
        copyJob?.cancel()
        copyJob = scope.launch { clearCopiedLabel() }
    }

    fun selectWrongTimeChange(change: WrongTimeChange?) {
        selectedWrongTime.value = change
    }

    /**
     * Checks run in order and only the first problem shows: an empty passphrase, then a
     * confirmation that does not match.
     */
    fun submitCreate() {
        if (getErrorPhase() != null) return
        if (passphrase().isEmpty()) {
            setFieldErrors(mapOf("passphrase" to "This field is required"))
            return
        }
        if (passphrase() != passphraseConfirmation.value) {
            setFieldErrors(mapOf("passphrase_confirmation" to "The passphrases do not match."))
            return
        }
        runUnlock(ChangeKind.CREATING) { bytes -> createDatabase(bytes) }
    }

    fun setEntryPath(path: List<String>) {
        entryPath.value = path
    }

    /**
     * With a change, the trimmed date typed for it is applied. Without one, all rejected changes
     * are checked again.
     */
    fun fixWrongTime(id: String, change: WrongTimeChange?) {
        setWrongTimeError(null)
        val date = if (change != null) wrongTimeInput.value.trim() else ""
        val generation = requestGeneration
        scope.launch { applyWrongTimeFix(generation, id, change, date) }
    }

    fun setError(msg: String?) {
        errorMessage.value = msg
    }

    /**
     * One pairing request at a time; isPairing is cleared only by requestPairing when its
     * generation still matches.
     */
    fun submitPairingRequest(fromSettings: Boolean) {
        if (isPairing.value) return
        isPairing.value = true
        pairingError.value = null
        val generation = requestGeneration
        scope.launch { requestPairing(generation, fromSettings) }
    }

    fun setFieldErrors(errors: Map<String, String>) {
        fieldErrors.value = errors
    }

    /**
     * Retrying is allowed only while locked, idle, and after checkUnlockState has found an
     * unopened download. canRetry is cleared first so a second tap does nothing.
     */
    fun submitRetry(fromSettings: Boolean) {
        if (!isUnlockedState() && getErrorPhase() == null && !isBusy()) {
            if (canRetry.value) {
                canRetry.value = false
                val generation = requestGeneration
                scope.launch { retryUnlock(generation, fromSettings) }
            }
        }
    }

    fun setPasswordPolicy(policy: LeakReport) {
        passwordPolicy.value = policy
    }

    /**
     * The session is started and the state switched to unlocked before the screen changes, and the
     * lists and settings reload. A logged-in account gets a sync request. A lost-device report
     * left by a finished passphrase operation opens its screen, and an unsent one is sent again
     * with empty key arrays and useLastSync set. The change watcher and the after-unlock checks
     * start last.
     */
    fun completeUnlock(notice: String?) {
        appEvents.start()
        isUnlocked.value = true
        setDatabaseExists(true)
        navigationHistory.clear()
        setScreen(LockState.Entries)
        setError(null)
        setNotice(notice)
        setEntryPath(vault.getEntryNames())
        setPasswordPolicy(vault.getLeaks())
        setSettingsState(vault.getSyncState())
        sessionJob?.cancel()
        sessionJob = scope.launch { watchSession() }
        if (settingsState().loggedIn) {
            requestRefresh()
        }
        val progress = vault.getPassphraseStatus()
        unlockProgress.value = progress
        if (!progress.active) {
            val report = progress.lostDevice
            if (report != null) {
                val sent = report.sent
                setLostDeviceInfo(
                    LostDeviceInfo(
                        report.kind, report.isNew, report.deviceName, report.message,
                        report.email, report.contactName, report.entryNames,
                    )
                )
                lostDeviceFlag.value = sent
                navigate(LockState.LostDevice)
                if (!sent) {
                    submitLostDeviceRecovery(ByteArray(0), ByteArray(0), ByteArray(0), true)
                }
            }
        }
        refreshWrongTimes()
        // The notice shows only when there are rejected changes without an issue; an issue is
        // handled by checkWrongTimes in loadAfterUnlock.
        if (wrongTimeReport().issue.isEmpty() && wrongTimeReport().changes.isNotEmpty()) {
            setNotice("Some changes of this database have times this device rejects: it synchronizes nothing until they are dated, see Menu > Changes of Wrong Times.")
        }
        changesJob?.cancel()
        val generation = requestGeneration
        changesJob = scope.launch { watchChanges(generation) }
        refreshChanges()
        val nextGeneration = requestGeneration
        scope.launch { loadAfterUnlock(nextGeneration) }
    }

    fun setNotice(msg: String?) {
        noticeMessage.value = msg
    }

    /**
     * passwordChanged is tracked only while editing an entry whose password is leaked and no
     * import has completed. It compares the new password with the stored one, so typing the stored
     * password back sets it to false.
     */
    fun setEntryPassword(password: String) {
        entryForm.value = entryForm().copy(password = password)
        val screen = currentScreen()
        if (screen is LockState.EditEntry && passwordPolicy().isLeaked(screen.name) && !importCompleted) {
            val entry = selectedEntry
            passwordChanged.value = password != entry?.password
        }
    }

    fun setLostDeviceInfo(info: LostDeviceInfo) {
        lostDeviceInfo.value = info
    }

    /**
     * sizeText must be one to five digits before toInt, so the parse stays in Int range. For
     * example "32" gives 32; "0", "abc" or "999999" give the "less than 1" error; "3000" gives the
     * "more than 2048" error. Native.generatePassword returning null leaves an empty password.
     */
    fun generatePassword() {
        setFieldErrors(fieldErrors() - "size")
        val sizeText = generatorOptions().size
        val isNumber = sizeText.isNotEmpty() && sizeText.length <= 5 && sizeText.all { it in '0'..'9' }
        val size = if (isNumber) sizeText.toInt() else 0
        val lowercase = generatorOptions().lowercase
        val uppercase = generatorOptions().uppercase
        val digits = generatorOptions().digits
        val symbols = generatorOptions().symbols
        val error = when {
            sizeText.isEmpty() -> "This field is required"
            !isNumber || size < 1 -> "This field can't be less than 1."
            size > 2048 -> "This field can't be more than 2048."
            !lowercase && !uppercase && !digits && !symbols -> "Select at least one kind of character."
            else -> null
        }
        if (error != null) {
            setFieldErrors(fieldErrors() + ("size" to error))
            return
        }
        generatedPassword.value = Native.generatePassword(size, uppercase, lowercase, digits, symbols) ?: ""
    }

    fun setUseBackupPassphrase(value: Boolean) {
        useBackupPassphrase.value = value
    }

    fun getErrorPhase(): ChangeKind? {
        return operationPhase.value
    }

    fun setSettingsState(state: SettingsState) {
        settingsState.value = state
    }

    fun fieldErrors(): Map<String, String> {
        return fieldErrors.value
    }

    fun setWorking(value: Boolean) {
        isWorking.value = value
    }

    fun entryForm(): EntryForm {
        return entryForm.value
    }

    /**
     * Both passphrase fields are cleared before the work is launched, so only the byte copy holds
     * the secret, and runPassphraseAction wipes it.
     */
    fun runUnlock(phase: ChangeKind, action: (ByteArray) -> CommandResult) {
        setFieldErrors(emptyMap())
        setError(null)
        val bytes = passphrase().toByteArray(Charsets.UTF_8)
        passphrase.value = ""
        passphraseConfirmation.value = ""
        setOperationPhase(phase)
        val generation = requestGeneration
        scope.launch { runPassphraseAction(generation, action, bytes) }
    }

    fun generatorOptions(): GeneratorOptions {
        return generatorOptions.value
    }

    /**
     * At most one lost-device watch runs; watchLostDevice ends by itself when the screen changes.
     */
    fun startLostDeviceWatch() {
        val job = lostDeviceJob
        if (job != null && job.isActive) return
        val generation = requestGeneration
        lostDeviceJob = scope.launch { watchLostDevice(generation) }
    }

    fun passwordPolicy(): LeakReport {
        return passwordPolicy.value
    }

    /**
     * The code leaves the field as bytes, and joinWith wipes them after the native join.
     */
    fun submitJoin() {
        if (joinCodeInput.value.isEmpty()) return
        val bytes = joinCodeInput.value.toByteArray(Charsets.UTF_8)
        joinCodeInput.value = ""
        launchOperation { joinWith(bytes) }
    }

    fun passphrase(): String {
        return passphrase.value
    }

    /**
     * Needs an open kept copy and a typed passphrase; the form closes before the restore runs.
     */
    fun submitRestore() {
        val key = restoreKey.value
        if (key != null && restorePassphrase.value.isNotEmpty()) {
            val bytes = restorePassphrase.value.toByteArray(Charsets.UTF_8)
            restoreKey.value = null
            restorePassphrase.value = ""
            launchOperation { restoreWith(key, bytes) }
        }
    }

    fun lostDeviceInfo(): LostDeviceInfo {
        return lostDeviceInfo.value
    }

    /**
     * Needs a target, a passphrase and no export running; exportBackup clears the running flag and
     * sets either the result or the error.
     */
    fun submitExport() {
        val target = exportTarget.value
        if (target != null && exportPassphrase.value.isNotEmpty() && !isExportRunning.value) {
            val bytes = exportPassphrase.value.toByteArray(Charsets.UTF_8)
            exportPassphrase.value = ""
            isExportRunning.value = true
            val generation = requestGeneration
            scope.launch { exportBackup(generation, target, bytes) }
        }
    }

    /**
     * True only for a lost_device report that has an email, while logged in.
     */
    fun isLostDeviceRecovery(): Boolean {
        return lostDeviceInfo().kind == "lost_device" && lostDeviceInfo().email.isNotEmpty() && settingsState().loggedIn
    }

    /**
     * Always queues a refresh, and also sends a sync_now command when syncing is enabled in
     * syncPreferences.
     */
    fun startSyncWatch() {
        requestRefresh()
        if (syncPreferences.value.enabled) {
            sendCommand("sync_now", "", "")
        }
    }

    /** Saves the entry form, as a new entry or over the one being edited, and shows it. */
    fun saveEntry() {
        val form = entryForm()
        val record = EntryRecord(form.name, form.username, form.password, form.website, form.notes, form.archived, form.favorite)
        val previous = selectedEntry
        // A null selectedEntry means the form was opened as a new entry. Native.addEntry answers
        // with a name that is uppercased to match an EntryError constant.
        val error = if (previous == null) {
            EntryError.valueOf(Native.addEntry(vault.handle, SyncBridge.entryToStrings(record)).uppercase(Locale.ROOT))
        } else {
            vault.updateEntry(previous, record, passwordChanged.value)
        }
        // On an error the form stays open, so the user can correct the name.
        if (error != EntryError.NONE) {
            showEntryError(error, form.name)
            return
        }
        refreshAll()
        // After an edit, the entry it was opened from leaves the history too.
        if (previous != null) navigationHistory.removeLastOrNull()
        setScreen(LockState.Entry(form.name))
    }

    /** Changes the database passphrase from the change form; the outcome shows as unlock progress. */
    fun submitPassphraseChange() {
        // The fields are checked before anything is sent. For example, an empty new passphrase
        // reports only "change_new", and a filled one that differs from the confirmation reports
        // "change_confirm".
        val errors = buildMap {
            if (changeCurrentInput.value.isEmpty()) put("change_current", "This field is required")
            if (changeNewInput.value.isEmpty()) {
                put("change_new", "This field is required")
            } else if (changeNewInput.value != changeConfirmInput.value) {
                put("change_confirm", "The passphrases do not match.")
            }
        }
        setFieldErrors(errors)
        if (errors.isNotEmpty()) return
        val current = changeCurrentInput.value.toByteArray(Charsets.UTF_8)
        val next = changeNewInput.value.toByteArray(Charsets.UTF_8)
        clearChangePasswordForm()
        val settings = settingsState()
        // Runs under mutex and with no generation check. Both byte arrays are wiped after the
        // call, and the outcome is read back as passphrase progress.
        scope.launch {
            mutex.withLock {
                runInBackground {
                    Native.passphraseStart(
                        vault.handle, "change_passphrase", current, next, true, "", settings.accountName, "", "",
                        java.time.Instant.now().toString(), ByteArray(0), settings.deviceId, settings.loggedIn,
                    )
                }
            }
            current.fill(0)
            next.fill(0)
            onProgressUpdate(vault.getPassphraseStatus())
        }
    }

    /** Records that the entry's leaked password was changed where it is used. */
    fun markRolledOver(name: String) {
        // The native answer is mapped to an EntryError like saveEntry's, and NONE shows nothing.
        showEntryError(EntryError.valueOf(Native.markRolledOver(vault.handle, name, false).uppercase(Locale.ROOT)), name)
        refreshAll()
    }

    /** Screens that keep the sync, progress and wrong-time state fresh while shown. */
    val pollingScreens: Collection<LockState>
        get() = setOf(LockState.Account, LockState.Settings, LockState.Devices, LockState.WrongTimes)

    /**
     * These three wrap the native answer in SyncBridge.parseChange, so callers treat them alike as
     * CommandResult.
     */
    fun unlockDatabase(bytes: ByteArray): CommandResult = SyncBridge.parseChange(Native.unlock(vault.handle, bytes))

    fun createDatabase(bytes: ByteArray): CommandResult = SyncBridge.parseChange(Native.createDatabase(vault.handle, bytes))

    fun performSync(): CommandResult = SyncBridge.parseChange(Native.sync(vault.handle))

    /**
     * Whatever Native.lanCommand does, the result reports OK with no message.
     */
    fun runCommand(command: String?, arg: String, extra: String): CommandResult {
        Native.lanCommand(vault.handle, command, arg, extra)
        return CommandResult(ResultKind.OK, "")
    }

    /**
     * The code is decoded to a String for the native call, then the bytes are wiped.
     */
    fun joinWith(bytes: ByteArray): CommandResult {
        val joined = Native.lanJoinNewDevice(vault.handle, String(bytes, Charsets.UTF_8))
        bytes.fill(0)
        return if (joined) CommandResult(ResultKind.OK, "") else CommandResult(ResultKind.FAILED, "Could not join with this code.")
    }

    fun restoreWith(key: String, bytes: ByteArray): CommandResult {
        // The passphrase bytes are wiped after the native call, whatever it answered.
        val result = SyncBridge.parseChange(Native.unlockKeptPackage(vault.handle, key, bytes))
        bytes.fill(0)
        return result
    }

    /** Ends the unlocked state when the session manager locks the vault. */
    fun onSessionTimeout() {
        // The flag is cleared first, so watchSession and watchChanges stop at their next check.
        // The entry data and history are dropped, and setScreen(Unlock) also cancels the
        // lost-device watch. The notice shows only when appEvents reports a TIMEOUT reason.
        isUnlocked.value = false
        sessionJob?.cancel()
        changesJob?.cancel()
        pollingJob?.cancel()
        selectedEntry = null
        entryDetails.value = null
        entryChildren.value = emptyList()
        entryList.value = emptyList()
        vaultChanges.value = emptyList()
        setEntryPath(emptyList())
        navigationHistory.clear()
        setScreen(LockState.Unlock)
        setNotice(if (appEvents.lastReason == LockReason.TIMEOUT) "The database was locked after a time without use." else null)
    }

    /** Refreshes the settings, then lets the result move the screen or show its message. */
    fun applyResult(result: CommandResult) {
        // The settings are read before the reload so that handleCommandResult can compare the
        // package key.
        val previous = settingsState()
        setSettingsState(vault.getSyncState())
        handleCommandResult(result, previous)
    }

    suspend fun runPassphraseAction(generation: Int, action: (ByteArray) -> CommandResult, bytes: ByteArray) {
        // The action runs under mutex, and the bytes are wiped whether or not the result is still
        // wanted.
        val result = mutex.withLock { runInBackground { action(bytes) } }
        bytes.fill(0)
        if (generation != requestGeneration) return
        setOperationPhase(null)
        // Success is judged from the native handle, not from the result kind; a locked database
        // reloads whether it exists, so a create that failed keeps Welcome.
        if (Native.isUnlocked(vault.handle)) {
            completeUnlock(result.message.ifEmpty { null })
        } else {
            setDatabaseExists(Native.exists(vault.handle))
            applyResult(result)
        }
    }

    suspend fun runOperation(generation: Int, block: () -> CommandResult) {
        // The result is dropped after a cancel, and isWorking is then left to cancelLogin, which
        // has already cleared it.
        val result = mutex.withLock { runInBackground(block) }
        if (generation != requestGeneration) return
        setWorking(false)
        applyResult(result)
    }

    suspend fun unlockPackage(generation: Int, bytes: ByteArray) {
        val result = mutex.withLock { runInBackground { SyncBridge.parseChange(Native.unlockPackage(vault.handle, bytes)) } }
        bytes.fill(0)
        if (generation != requestGeneration) return
        isSubmitting.value = false
        applyResult(result)
    }

    suspend fun applyChangeResolution(generation: Int, keep: Boolean, id: String, label: String) {
        // Keeping maps the native answer to an EntryError. Discarding turns false into
        // MISSING_ENTRY.
        val error = mutex.withLock {
            runInBackground {
                if (keep) {
                    EntryError.valueOf(Native.acceptHeldChange(vault.handle, id).uppercase(Locale.ROOT))
                } else if (Native.discardHeldChange(vault.handle, id)) {
                    EntryError.NONE
                } else {
                    EntryError.MISSING_ENTRY
                }
            }
        }
        if (generation != requestGeneration) return
        isResolving.value = false
        refreshChanges()
        refreshAll()
        if (error == EntryError.NONE) {
            setNotice(if (keep) "The change of \"$label\" was kept." else "The change of \"$label\" was discarded.")
        } else {
            showEntryError(error, label)
        }
    }

    suspend fun loadAccountInfo(generation: Int) {
        // Runs without mutex; the runner's answer is cast to AccountInfo.
        val info = runInBackground { NativeCommandRunner(this, 14.toByte()).invoke() as AccountInfo }
        if (generation != requestGeneration) return
        accountInfo.value = info
        // An account found logged out reloads the settings, so the screens see it too.
        if (info.loggedOut) setSettingsState(vault.getSyncState())
    }

    suspend fun logIn(generation: Int, wasLocked: Boolean, email: String, password: ByteArray, backup: ByteArray) {
        // A login cancelled before it started is not started.
        val result = mutex.withLock {
            // A cancelLogin made while this waited for mutex makes the result null, so no login is
            // sent.
            if (generation != requestGeneration) null
            else runInBackground { SyncBridge.parseChange(Native.login(vault.handle, email, password, Locale.getDefault().country, backup)) }
        }
        password.fill(0)
        backup.fill(0)
        if (result == null || generation != requestGeneration) return
        // Clears the same flag that submitLogin set: operationPhase when the database was locked,
        // isWorking otherwise.
        if (wasLocked) setOperationPhase(null) else setWorking(false)
        applyResult(result)
        // A login that unlocked the database finishes the unlock. Otherwise a logged-in account
        // gets a sync request.
        if (Native.isUnlocked(vault.handle) && !isUnlockedState()) {
            completeUnlock(result.message.ifEmpty { null })
        } else if (settingsState().loggedIn) {
            requestRefresh()
        }
    }

    suspend fun finishLogOut() {
        // The settings are reloaded after the native logout, replacing the interim state that
        // logOut set.
        mutex.withLock { runInBackground { Native.logout(vault.handle) } }
        setSettingsState(vault.getSyncState())
    }

    /** A downloaded online copy that was not opened yet can be tried again from the Unlock screen. */
    suspend fun checkUnlockState(generation: Int) {
        val unopened = runInBackground { Native.unopenedDownload(vault.handle) }
        // The answer is dropped after a cancel or once Unlock no longer shows.
        if (generation != requestGeneration || currentScreen() != LockState.Unlock) return
        canRetry.value = unopened
    }

    suspend fun retryUnlock(generation: Int, fromSettings: Boolean) {
        // fromSettings is passed on to the native decision; an unlocked handle finishes the
        // unlock, and anything else goes through applyResult.
        val result = mutex.withLock { runInBackground { SyncBridge.parseChange(Native.decideAccountLock(vault.handle, fromSettings)) } }
        if (generation != requestGeneration) return
        if (Native.isUnlocked(vault.handle)) completeUnlock(result.message.ifEmpty { null }) else applyResult(result)
    }

    suspend fun pollSync(generation: Int) {
        // Each pass reloads the settings, passphrase progress, LAN status and wrong times, then
        // waits POLL_MILLIS. The loop ends after a cancel or once the screen leaves
        // pollingScreens.
        while (generation == requestGeneration && currentScreen() in pollingScreens) {
            setSettingsState(vault.getSyncState())
            onProgressUpdate(vault.getPassphraseStatus())
            // The onboarding fields are copied into each fresh status so the LAN screens keep
            // showing them.
            lanStatus.value = vault.getLanStatus().also {
                it.onboardingStarting = onboardingStarting
                it.onboardingError = onboardingError
            }
            checkWrongTimes()
            delay(POLL_MILLIS)
        }
    }

    suspend fun loadContacts(generation: Int, info: LostDeviceInfo) {
        val form = runInBackground {
            // Runs without mutex. The form is parsed as JSON holding a "contacts" list and an
            // "entries" list.
            JsonUtil.parseObject(Native.lostDeviceForm(vault.handle, info.deviceName, settingsState().deviceId, Locale.getDefault().toLanguageTag()))
        }
        if (generation != requestGeneration) return
        contactDirectory.value = ContactDirectory(JsonUtil.getList(form, "contacts").map {
            // A missing "revoked" or "pending" flag counts as false.
            Contact(JsonUtil.getString(it, "email"), JsonUtil.getString(it, "name"), JsonUtil.getBoolean(it, "revoked") == true, JsonUtil.getBoolean(it, "pending") == true)
        })
        // Every entry starts unselected.
        entryChoices.value = JsonUtil.getStringList(form, "entries").map { EntryChoice(it, false) }
    }

    /** The account password that a running passphrase operation asks for. */
    suspend fun runSearch(bytes: ByteArray) {
        // The native answer is ignored; the progress read afterwards shows the outcome.
        runInBackground { Native.passphraseCommand(vault.handle, "password", bytes) }
        bytes.fill(0)
        onProgressUpdate(vault.getPassphraseStatus())
    }

    suspend fun sendLostDeviceReport(
        generation: Int, report: LostDeviceInfo, secretKey: ByteArray, publicKey: ByteArray, salt: ByteArray, useLastSync: Boolean,
    ) {
        // The settings are read on the calling thread, before the background call.
        val settings = settingsState()
        val sent = runInBackground {
            Native.passphraseStart(
                vault.handle, report.kind, secretKey, publicKey, useLastSync, report.deviceName, report.email, report.message,
                report.contactName, java.time.Instant.now().toString(), salt, settings.deviceId, settings.loggedIn,
            )
        }
        // The three key arrays are wiped whether or not the result is still wanted.
        secretKey.fill(0)
        publicKey.fill(0)
        salt.fill(0)
        if (generation != requestGeneration) return
        lostDeviceFlag.value = sent
        if (!sent) setError("The report could not be sent.")
        onProgressUpdate(vault.getPassphraseStatus())
    }

    suspend fun addDomain(generation: Int, domain: String) {
        // The domain goes through renameDevice. Only an OK result closes the rename form; any
        // other result shows its message in renameError.
        val result = mutex.withLock { runInBackground { SyncBridge.parseChange(Native.renameDevice(vault.handle, domain)) } }
        if (generation != requestGeneration) return
        setWorking(false)
        if (result.kind == ResultKind.OK) {
            clearRenameState()
            setSettingsState(vault.getSyncState())
        } else {
            renameError.value = result.message
        }
    }

    suspend fun clearProgress() {
        // Closes the native passphrase progress; dismissProgress has already reset the local copy.
        runInBackground { Native.passphraseCommand(vault.handle, "close", ByteArray(0)) }
    }

    suspend fun clearCopiedLabel() {
        // When copy cancels this job during the delay, the newer label stays.
        delay(AppSettings.CLIPBOARD_CLEAR_MILLIS)
        entryNameInput.value = null
    }

    suspend fun applyWrongTimeFix(generation: Int, id: String, change: WrongTimeChange?, date: String) {
        val error = runInBackground {
            if (change != null) {
                // A null answer from Native.dateLines counts as no error.
                Native.dateLines(vault.handle, date, Locale.getDefault().toLanguageTag(), change.index, id) ?: ""
            } else if (Native.checkRejectedAgain(vault.handle)) {
                ""
            } else {
                "The changes still have times this device rejects."
            }
        }
        if (generation != requestGeneration) return
        // An empty error leaves the one cleared by fixWrongTime; the report and lists reload in
        // either case.
        if (error.isNotEmpty()) setWrongTimeError(error)
        refreshWrongTimes()
        refreshAll()
        selectWrongTimeChange(null)
    }

    suspend fun requestPairing(generation: Int, fromSettings: Boolean) {
        // The account name is sent only when pairing starts from the settings.
        val started = runInBackground { Native.lanStart(vault.handle, if (fromSettings) settingsState().accountName else "") }
        if (generation != requestGeneration) return
        isPairing.value = false
        if (!started) pairingError.value = "Local network sync could not start."
    }

    /** Ends the session when it expired; runs while unlocked. */
    suspend fun watchSession() {
        while (isUnlockedState()) {
            // The loop ends when checkExpired reports expiry or when the database locks, checking
            // once every POLL_MILLIS.
            if (appEvents.checkExpired()) return
            delay(POLL_MILLIS)
        }
    }

    /** Serves the refresh requests: a sync while logged in, else a reload of the held changes. */
    suspend fun watchChanges(generation: Int) {
        // Suspends until a request arrives, so after a cancel or a lock it ends only at the next
        // request.
        for (request in refreshRequests) {
            if (generation != requestGeneration || !isUnlockedState()) return
            if (settingsState().loggedIn) syncNow() else refreshChanges()
            checkWrongTimes()
        }
    }

    /**
     * Not suspending, and launched by completeUnlock; it is skipped if a cancel came between the
     * launch and the run.
     */
    fun loadAfterUnlock(generation: Int) {
        if (generation != requestGeneration) return
        reportDamagedBackup()
        checkWrongTimes()
        loadAccount()
    }

    suspend fun watchLostDevice(generation: Int) {
        // Polls the passphrase progress once every POLL_MILLIS while LostDevice shows, and updates
        // the sent flag whenever the progress carries a lost-device report.
        while (generation == requestGeneration && currentScreen() == LockState.LostDevice) {
            val progress = runInBackground { vault.getPassphraseStatus() }
            onProgressUpdate(progress)
            progress.lostDevice?.let { lostDeviceFlag.value = it.sent }
            delay(POLL_MILLIS)
        }
    }

    suspend fun exportBackup(generation: Int, target: String, bytes: ByteArray) {
        // A null error means the backup was written to target.
        val error = mutex.withLock { runInBackground { BackupFile.write(vault, target, bytes) } }
        bytes.fill(0)
        if (generation != requestGeneration) return
        isExportRunning.value = false
        if (error == null) exportResult.value = target else exportError.value = error
    }

    suspend fun importBackup(generation: Int, file: String, bytes: ByteArray) {
        // A null error means the backup was read into the vault.
        val error = mutex.withLock { runInBackground { BackupFile.read(vault, file, bytes) } }
        bytes.fill(0)
        if (generation != requestGeneration) return
        isImporting.value = false
        if (error != null) {
            importError.value = error
            return
        }
        // Marks the import so setEntryPassword stops tracking passwordChanged until EditEntry
        // opens again.
        importCompleted = true
        clearImportState()
        refreshAll()
    }

    suspend fun removePackagePassphrase(generation: Int) {
        // Runs without mutex; the reloaded settings show whether a package passphrase remains.
        runInBackground { Native.passphraseCommand(vault.handle, "forget_package", ByteArray(0)) }
        if (generation != requestGeneration) return
        isForgetting.value = false
        setSettingsState(vault.getSyncState())
    }

    // ---- The online-sync settings screens (DatabaseSyncUiKt) ----

    /** The account and sync state under the name those screens use. */
    fun getSyncState(): SettingsState = settingsState()

    /** The package passphrase check is running (isSubmitting). */
    @JvmField val unlocking = ObservableState { isSubmitting.value }

    /** The online account's devices and the error of loading them (accountInfo). */
    @JvmField val devicesState = ObservableState { accountInfo.value }

    /** A line about the devices, shown in red under their title; nothing sets it yet. */
    @JvmField val devicesMessage = MutableStateFlow<String?>(null)

    /** The kept online copies, as the package list shows them. */
    @JvmField val packageItems = ObservableState { settingsState().packages }

    /** The "replace the online copy?" confirmation is showing (packageLocked, which a package change and logOut clear). */
    @JvmField val isLocked = packageLocked
    /**
     * Keeps replaceOnlineCopy from running twice at once.
     */
    @JvmField val replaceInProgress = MutableStateFlow(false)

    /** The screens' name for submitPackagePassphrase. */
    fun unlockPackage() = submitPackagePassphrase()

    /**
     * These only show or hide the confirmation; replaceOnlineCopy does the upload.
     */
    fun askReplaceOnlineCopy() = setPackageLocked(true)

    fun cancelReplaceOnlineCopy() = setPackageLocked(false)

    /** Uploads this database over the online copy it cannot open; that copy is kept on this device. */
    fun replaceOnlineCopy() {
        if (replaceInProgress.value) return
        replaceInProgress.value = true
        val generation = requestGeneration
        scope.launch {
            val result = mutex.withLock { runInBackground { SyncBridge.parseChange(Native.replaceOnlineCopy(vault.handle)) } }
            // The flag is reset before the generation check, so a cancelled run does not leave it
            // set.
            replaceInProgress.value = false
            if (generation != requestGeneration) return@launch
            setPackageLocked(false)
            applyResult(result)
        }
    }

    // kept copies: the open passphrase form is restoreKey/restorePassphrase's
    @JvmField val unlockingKeptCopyId = restoreKey
    @JvmField val keptCopyPassphrase = restorePassphrase
    /**
     * Errors and the running flag of the kept-copy passphrase form, used only by
     * unlockKeptPackage.
     */
    @JvmField val keptCopyPassphraseError = MutableStateFlow<String?>(null)
    @JvmField val keptCopyUnlockInProgress = MutableStateFlow(false)
    /**
     * The kept copy whose delete confirmation is open, or null.
     */
    @JvmField val deletingKeptCopyId = MutableStateFlow<String?>(null)

    /**
     * Closing any open form first keeps at most one kept-copy form open.
     */
    fun openKeptPackage(id: String) {
        cancelKeptPackage()
        restoreKey.value = id
    }

    fun askDeleteKeptPackage(id: String) {
        cancelKeptPackage()
        deletingKeptCopyId.value = id
    }

    fun cancelKeptPackage() {
        restoreKey.value = null
        deletingKeptCopyId.value = null
        restorePassphrase.value = ""
        keptCopyPassphraseError.value = null
    }

    /** Merges the open kept copy with its passphrase; this database takes that passphrase. A refusal stays in the form. */
    fun unlockKeptPackage() {
        val id = restoreKey.value ?: return
        if (keptCopyUnlockInProgress.value) return
        if (restorePassphrase.value.isEmpty()) {
            keptCopyPassphraseError.value = "This field is required"
            return
        }
        val bytes = restorePassphrase.value.toByteArray(Charsets.UTF_8)
        restorePassphrase.value = ""
        keptCopyPassphraseError.value = null
        keptCopyUnlockInProgress.value = true
        val generation = requestGeneration
        scope.launch {
            val result = mutex.withLock { runInBackground { restoreWith(id, bytes) } }
            // Reset before the generation check, as in replaceOnlineCopy.
            keptCopyUnlockInProgress.value = false
            if (generation != requestGeneration) return@launch
            // A wrong passphrase or a failure keeps the form open with the message; any other
            // result closes it and is applied.
            if (result.kind == ResultKind.PACKAGE_PASSPHRASE_WRONG || result.kind == ResultKind.FAILED) {
                keptCopyPassphraseError.value = result.message
            } else {
                restoreKey.value = null
                applyResult(result)
            }
        }
    }

    fun deleteKeptPackage(id: String) {
        // The confirmation closes at once. The delete runs with no generation check, and the
        // settings reload whatever it answers.
        deletingKeptCopyId.value = null
        scope.launch {
            val deleted = mutex.withLock { runInBackground { Native.deleteKeptPackage(vault.handle, id) } }
            setSettingsState(vault.getSyncState())
            if (!deleted) setError("The kept copy could not be deleted.")
        }
    }

    // signing a device out of the online account
    @JvmField val signingOutDeviceId = ObservableState(null, UiConstants.structuralPolicy)
    @JvmField val signOutPassword = MutableStateFlow("")
    @JvmField val signOutPasswordError = MutableStateFlow<String?>(null)
    /**
     * Keeps submitSignOut from sending twice; reset before the generation check.
     */
    @JvmField val signOutInProgress = MutableStateFlow(false)

    /** Opens the account password form for signing that device out. */
    fun startSignOut(deviceId: String) {
        cancelSignOut()
        signingOutDeviceId.value = deviceId
    }

    fun cancelSignOut() {
        signingOutDeviceId.value = null
        signOutPassword.value = ""
        signOutPasswordError.value = null
    }

    fun submitSignOut() {
        // A form that is not open, or a sign-out already running, sends nothing.
        val id = signingOutDeviceId.value as String? ?: return
        if (signOutInProgress.value) return
        if (signOutPassword.value.isEmpty()) {
            signOutPasswordError.value = "This field is required"
            return
        }
        val bytes = signOutPassword.value.toByteArray(Charsets.UTF_8)
        signOutPassword.value = ""
        signOutInProgress.value = true
        val generation = requestGeneration
        scope.launch {
            val error = mutex.withLock { runInBackground { Native.signOutDevice(vault.handle, id, bytes) } }
            bytes.fill(0)
            signOutInProgress.value = false
            if (generation != requestGeneration) return@launch
            // A non-empty answer is the refusal and keeps the form open; an empty one closes it
            // and reloads the settings and account devices.
            if (error.isNotEmpty()) {
                signOutPasswordError.value = error
                return@launch
            }
            cancelSignOut()
            setSettingsState(vault.getSyncState())
            loadAccount()
        }
    }

    // ---- Local-network sync (LanSyncContent) ----

    /** The join code and passphrase inputs under the LAN screens' names. */
    @JvmField val lanCode = joinCodeInput
    @JvmField val lanPassphrase = joinPassphraseInput

    /** The local-network sync status the LAN screens show; each LAN action below reads it again. */
    @JvmField val lanStatus = MutableStateFlow(LanSyncState.UNSUPPORTED)
    /**
     * Plain fields, not flows: their values reach the screens only when lanAction, pollSync or
     * startOnboarding copy them into a new status.
     */
    var onboardingStarting = false
    var onboardingError = ""

    /** Runs a LAN step off the main thread, then shows the status it leaves. */
    fun lanAction(step: () -> Unit) {
        scope.launch {
            // The step and the status read run in one locked block, so the status shown is the one
            // the step left.
            val status = mutex.withLock { runInBackground { step(); vault.getLanStatus() } }
            status.onboardingStarting = onboardingStarting
            status.onboardingError = onboardingError
            lanStatus.value = status
        }
    }

    /**
     * Every LAN button below sends its command name this way, with up to two arguments, and then
     * shows the new status.
     */
    fun lanCommand(command: String, arg: String = "", extra: String = "") = lanAction { runCommand(command, arg, extra) }

    fun submitLanCode() {
        // submitJoin launches its own operation; the empty step here only reads the status again.
        submitJoin()
        lanAction {}
    }

    fun submitLanPassphrase() {
        // The passphrase leaves its field as bytes, which the step wipes right after the native
        // call.
        if (lanPassphrase.value.isEmpty()) return
        val bytes = lanPassphrase.value.toByteArray(Charsets.UTF_8)
        lanPassphrase.value = ""
        lanAction {
            Native.lanPassphrase(vault.handle, bytes)
            bytes.fill(0)
        }
    }

    /** Leaves joining as a new device: the join is cancelled and the previous screen (or the start) shows again. */
    fun leaveNewDeviceJoin() {
        cancelJoin()
        lanAction {}
        // A new device with no history goes back to Unlock or Welcome, depending on
        // databaseExists.
        if (navigationHistory.isNotEmpty()) popNavigation() else setScreen(if (databaseExists.value) LockState.Unlock else LockState.Welcome)
    }

    fun startJoinSearch() = lanCommand("search")

    fun selectJoinListener(device: LanSyncDevice) = lanCommand("select", device.id, device.host)

    fun confirmPeerKey() = lanCommand("confirm")

    fun rejectPeerKey() = lanCommand("cancel_join")

    fun retryJoin() = lanCommand("retry")

    /** "Done" after joining: the join state is reset; a new device goes on to unlock the database it received. */
    fun finishJoin() {
        lanCommand("done")
        // When unlocked, the join was opened from a screen, so that screen shows again. Otherwise
        // whether the database now exists is checked again before the screen is chosen.
        if (isUnlockedState()) {
            popNavigation()
        } else {
            setDatabaseExists(Native.exists(vault.handle))
            setScreen(if (databaseExists.value) LockState.Unlock else LockState.Welcome)
        }
    }

    fun startOnboarding() {
        // The starting flag and cleared error are set before the launch; the next status read in
        // lanAction or pollSync carries them.
        onboardingStarting = true
        onboardingError = ""
        scope.launch {
            val status = mutex.withLock {
                runInBackground {
                    Native.lanStart(vault.handle, settingsState().accountName)
                    vault.getLanStatus()
                }
            }
            val onboarding = status.onboarding
            onboardingStarting = false
            // No onboarding, or a state of "off", counts as failure. For example, an "off" state
            // with message "x" shows "x", and an empty message or no onboarding at all shows the
            // fixed text; any other state clears the error.
            onboardingError = if (onboarding == null || onboarding.state == "off") onboarding?.message?.ifEmpty { null } ?: "Onboarding mode could not start." else ""
            status.onboardingError = onboardingError
            lanStatus.value = status
        }
    }

    fun dismissOnboardingAbuse() = lanCommand("dismiss")

    fun endOnboarding() = lanCommand("end_onboarding")

    fun acceptAttempt(attempt: LanSyncAttempt) = lanCommand("accept", attempt.id, attempt.key)

    fun rejectAttempt(attempt: LanSyncAttempt) = lanCommand("refuse", attempt.id, attempt.key)

    companion object {
        // The wait between passes of pollSync, watchSession and watchLostDevice.
        const val POLL_MILLIS = 1000L
    }
}
