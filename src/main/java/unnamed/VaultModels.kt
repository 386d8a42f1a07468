/*
 * Defines the screens, phases and form records of the vault UI. LockState names each screen, and
 * only Entry and EditEntry carry an entry name. The data classes get generated equality and copy.
 */
package unnamed

/** The screen the main UI shows. */
sealed class LockState {
    object Welcome : LockState()
    object Unlock : LockState()
    object LoggedOut : LockState()
    object Account : LockState()
    object Devices : LockState()
    object NewEntry : LockState()
    object Groups : LockState()
    object LostDevice : LockState()
    object WrongTimes : LockState()
    object Entries : LockState()
    object Generator : LockState()
    object Settings : LockState()
    /**
     * Two Entry values with the same name are equal, while each object screen above has a single
     * instance.
     */
    data class Entry(val name: String) : LockState()
    data class EditEntry(val name: String) : LockState()
}

/** The phase of a running unlock, create or login. */
enum class ChangeKind { UNLOCKING, LOGGING_IN, CREATING }

/**
 * Every field has a default, so EntryForm() is an empty form that is neither favorite nor
 * archived. Positional order is name, username, password, website, notes, favorite, archived.
 */
data class EntryForm(
    val name: String = "",
    val username: String = "",
    val password: String = "",
    val website: String = "",
    val notes: String = "",
    val favorite: Boolean = false,
    val archived: Boolean = false,
)

/**
 * The size is held as text, not as a number.
 */
data class GeneratorOptions(val size: String, val lowercase: Boolean, val uppercase: Boolean, val digits: Boolean, val symbols: Boolean)

data class SyncPreferences(val enabled: Boolean = false)

/** A lost-device report as the user fills it in; kind is "lost_device". */
data class LostDeviceInfo(
    val kind: String = "",
    val isNew: Boolean = false,
    val deviceName: String = "",
    val message: String = "",
    val email: String = "",
    val contactName: String = "",
    val entryNames: List<String> = emptyList(),
    val clientInfo: String = "",
)

data class Contact(val email: String, val name: String, val revoked: Boolean, val pending: Boolean)

data class ContactDirectory(val contacts: List<Contact>)

data class EntryChoice(val name: String, val selected: Boolean)
