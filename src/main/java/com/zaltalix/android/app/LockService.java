/*
 * Foreground service that shows an ongoing, low-priority notification and runs a lock task on the
 * main thread one second after each start. Each start cancels the pending task and posts it again,
 * so repeated starts push the delay back. If the platform ends the service on its foreground time
 * limit, it stops and locks at once: it locks the session while its lock job is active, then has
 * the lock controller clear and lock.
 */
package com.zaltalix.android.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zaltalix.android.ZaltaLixApplication;
import com.zaltalix_mobile.R;

import unnamed.AppComponents;
import unnamed.LockReason;
import unnamed.LockRunnable;
import kotlinx.coroutines.Job;
import unnamed.ServiceNotifications;
import unnamed.SessionManager;

public final class LockService extends Service {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LockRunnable lockRunnable = new LockRunnable(this, (byte) 2);
    public int startFlags;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only through start calls.
        return null;
    }

    @Override
    public final void onDestroy() {
        // Removing the pending task keeps it from running after the service is gone.
        handler.removeCallbacks(lockRunnable);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // startFlags holds the startId of the latest start, not the flags argument.
        startFlags = startId;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            NotificationManager systemService = getSystemService(NotificationManager.class);
            // Importance 2 is IMPORTANCE_LOW; creating a channel whose id already exists reuses
            // it, so doing this on every start is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("lock", "Clearing the clipboard and locking", 2);
            notificationChannel.setShowBadge(false);
            systemService.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, "lock");
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.drawable.ic_launcher_foreground).setContentTitle("ZaltaLix").setContentText("Clearing the clipboard and locking").setOngoing(true).build();
        if (sdkInt >= 34) {
            ServiceNotifications.startForegroundSpecial(this, notification);
        } else {
            startForeground(1, notification);
        }
        handler.removeCallbacks(lockRunnable);
        handler.postDelayed(lockRunnable, 1000L);
        // 2 is START_NOT_STICKY, so the service is not recreated if the process is killed.
        return 2;
    }

    @Override
    public final void onTimeout(int startId) {
        handler.removeCallbacks(lockRunnable);
        stopSelf();
        Application application = getApplication();
        application.getClass();
        AppComponents appComponentsLazy = (AppComponents) ((ZaltaLixApplication) application).appComponentsLazy.getValue();
        SessionManager sessionManager = appComponentsLazy.sessionManager;
        Job lockState = sessionManager.lockState;
        // The session is locked with reason USER only while its lock job is still active.
        if (lockState != null && lockState.isActive()) {
            sessionManager.lock(LockReason.USER);
        }
        appComponentsLazy.lockController.clearAndLock();
    }

    @Override
    public final void onTimeout(int startId, int foregroundServiceType) {
        handler.removeCallbacks(lockRunnable);
        stopSelf();
        Application application = getApplication();
        application.getClass();
        AppComponents appComponentsLazy = (AppComponents) ((ZaltaLixApplication) application).appComponentsLazy.getValue();
        SessionManager sessionManager = appComponentsLazy.sessionManager;
        Job lockState = sessionManager.lockState;
        if (lockState != null && lockState.isActive()) {
            sessionManager.lock(LockReason.USER);
        }
        appComponentsLazy.lockController.clearAndLock();
    }
}
