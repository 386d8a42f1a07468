/*
 * Hosts the main Compose screen in a secure window and ties the vault view model to the activity's
 * lifecycle. On each start it copies the LAN sync state from settings into the view model. It
 * locks if the lock deadline has passed, then either finishes an unlock that the native core
 * already holds or refreshes an unlocked vault. Each user interaction stamps the session manager's
 * last interaction time.
 */
package com.zaltalix.android;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zaltalix.android.core.Native;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ClassReferences;
import unnamed.ComposeHost;
import unnamed.ComposableLambda;
import unnamed.DecorViewHelper;
import unnamed.MainActivityDelegate;
import unnamed.MainContent;
import unnamed.MainViewModel;
import unnamed.ScreenProtection;
import unnamed.SessionManager;
import unnamed.TimeSource;
import unnamed.TouchHelper;
import unnamed.VaultViewModel;
import unnamed.ViewModelLazy;

public final class MainActivity extends BaseActivity {
    public final ViewModelLazy viewModel = new ViewModelLazy(ClassReferences.of(MainViewModel.class),
            new MainActivityDelegate(this, (byte) 1),
            new MainActivityDelegate(this, (byte) 0),
            new MainActivityDelegate(this, (byte) 2));

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // TouchHelper sees each touch first; when it returns true, the normal view dispatch is
        // skipped.
        return TouchHelper.dispatchTouch(this, event) || super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 8192 as both value and mask sets only that bit, the platform's FLAG_SECURE,
        // which keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(8192, 8192);
        if (Build.VERSION.SDK_INT >= 26) {
            DecorViewHelper.applyInsets(getWindow().getDecorView());
        }
        TouchHelper.setupWindow(this);
        ScreenProtection.apply(this);
        ComposeHost.setContent(this, new ComposableLambda(829653056, true, new MainContent(this, (byte) 0)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        VaultViewModel vaultViewModel = ((MainViewModel) viewModel.getValue()).vaultViewModel;
        AppSettings prefs = vaultViewModel.prefs;
        // Both the current and the requested sync state are reloaded from settings on every start,
        // so changes made while stopped show up.
        vaultViewModel.syncMode.setValue(prefs.lanSyncState());
        vaultViewModel.syncModeRequested.setValue(prefs.requestedLanSyncState());
        // lockDeadline is compared against elapsedRealtime, so it must be stored in that same
        // boot-relative time base.
        if (prefs.lockEnabled && SystemClock.elapsedRealtime() >= prefs.lockDeadline) {
            prefs.lockNow();
        }
        // An expired session or an error phase ends the start here, so no unlock or refresh runs
        // on top of it.
        if (vaultViewModel.appEvents.checkExpired() || vaultViewModel.getErrorPhase() != null) {
            return;
        }
        // The native core may already be unlocked while the view model is not, and completeUnlock
        // brings the view model in line; an unlocked view model instead refreshes changes before
        // reloading everything.
        if (Native.isUnlocked(vaultViewModel.vault.handle) && !vaultViewModel.isUnlockedState()) {
            vaultViewModel.completeUnlock(null);
        } else if (vaultViewModel.isUnlockedState()) {
            vaultViewModel.refreshChanges();
            vaultViewModel.refreshAll();
        }
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        SessionManager sessionManager = ((MainViewModel) viewModel.getValue()).vaultViewModel.appEvents;
        sessionManager.lastInteractionMillis = ((Number) TimeSource.clock.now()).longValue();
    }
}
