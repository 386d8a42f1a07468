package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltalix.android.core.Native;

/** Persisted settings ("settings" preferences), clipboard copies with a timed clear, and the scheduled lock. */
public final class AppSettings {
    /** How long a copied value stays on the clipboard. */
    public static final long CLIPBOARD_CLEAR_MILLIS = 60_000L;

    public final Context context;
    public final SyncBridge core;
    public final SharedPreferences preferences;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Lock when the app leaves the foreground. */
    public final boolean lockEnabled;
    /** elapsedRealtime ms after which the vault is locked; Long.MAX_VALUE when no lock is scheduled. */
    public long lockDeadline;
    /** The last value this app put on the clipboard, null once cleared. */
    private String copiedValue;

    public AppSettings(Context context, SyncBridge core) {
        this.context = context;
        this.core = core;
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.lockEnabled = preferences.getBoolean("lock_enabled", true);
        this.lockDeadline = preferences.getLong("lock_deadline", Long.MAX_VALUE);
    }

    private LanSyncState readLanSync(String key) {
        if (!preferences.getBoolean(key, false)) {
            return LanSyncState.UNSUPPORTED;
        }
        return new LanSyncState(true, "", "", "", "", EmptyList.INSTANCE, EmptyList.INSTANCE, null, null, false, "",
                EmptyList.INSTANCE, EmptyList.INSTANCE, 0, EmptyList.INSTANCE, "");
    }

    /** The saved local-network sync mode. */
    public final LanSyncState lanSyncState() {
        return readLanSync("lan_sync");
    }

    /** The local-network sync mode the user asked for. */
    public final LanSyncState requestedLanSyncState() {
        return readLanSync("lan_sync_requested");
    }

    /** Describes this client in reports. */
    public final String clientInfo() {
        return "ZaltaLix on Android " + Build.VERSION.RELEASE + ", " + Build.MODEL;
    }

    /** Puts the value on the clipboard and clears it after CLIPBOARD_CLEAR_MILLIS unless it was replaced. */
    public final void copyToClipboard(String value) {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("ZaltaLix", value));
        synchronized (this) {
            copiedValue = value;
        }
        handler.postDelayed(() -> clearIfHolds(value), CLIPBOARD_CLEAR_MILLIS);
    }

    /** Clears the clipboard if it still holds the app's value. */
    public final void clearClipboard() {
        String value;
        synchronized (this) {
            value = copiedValue;
        }
        if (value != null) {
            clearIfHolds(value);
        }
    }

    private void clearIfHolds(String value) {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        ClipData clip = clipboard.getPrimaryClip();
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
        if (text != null && value.contentEquals(text)) {
            if (Build.VERSION.SDK_INT >= 28) {
                clipboard.clearPrimaryClip();
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        }
        synchronized (this) {
            if (value.equals(copiedValue)) {
                copiedValue = null;
            }
        }
    }

    /** Locks delayMillis from now (elapsedRealtime) unless the app locks sooner. */
    public final void scheduleLock(long delayMillis) {
        lockDeadline = SystemClock.elapsedRealtime() + delayMillis;
        preferences.edit().putLong("lock_deadline", lockDeadline).apply();
    }

    /** Clears the clipboard, locks the vault and drops the deadline. */
    public final void lockNow() {
        clearClipboard();
        Native.lock(core.handle);
        lockDeadline = Long.MAX_VALUE;
        preferences.edit().putLong("lock_deadline", lockDeadline).apply();
    }
}
