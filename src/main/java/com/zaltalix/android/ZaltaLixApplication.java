/*
 * Holds app-wide components that are each built lazily on first getValue by a ComponentFactory,
 * with the selector byte choosing which component, and registers an activity tracker at startup.
 */
package com.zaltalix.android;

import android.app.Application;

import unnamed.ActivityTracker;
import unnamed.ComponentFactory;
import unnamed.LazyHolder;
import unnamed.SyncBridge;

public final class ZaltaLixApplication extends Application {
    public final LazyHolder coreLazy = new LazyHolder(new ComponentFactory(this, (byte) 0));
    public final LazyHolder sessionLazy = new LazyHolder(new ComponentFactory(this, (byte) 1));
    public final LazyHolder sessionManagerLazy = new LazyHolder(new ComponentFactory(this, (byte) 2));
    public final LazyHolder appComponentsLazy = new LazyHolder(new ComponentFactory(this, (byte) 3));
    public final LazyHolder settingsLazy = new LazyHolder(new ComponentFactory(this, (byte) 4));
    public final LazyHolder signatureStoreLazy = new LazyHolder(new ComponentFactory(this, (byte) 5));

    public final SyncBridge getCore() {
        // Other classes reach the native vault handle through this SyncBridge.
        return (SyncBridge) coreLazy.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ComponentFactory trackerFactory = new ComponentFactory(this, (byte) 6);
        // The tracker gets a factory with selector 6 and is registered before any activity is
        // created.
        registerActivityLifecycleCallbacks(new ActivityTracker(trackerFactory));
    }
}
