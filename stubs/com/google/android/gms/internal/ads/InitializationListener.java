// Stand-in for the Mobile Ads SDK's initialization listener: kind 1 marks the manager initialized.
package com.google.android.gms.internal.ads;

import adsinit.AdsInitManager;

public final class InitializationListener {
    public final AdsInitManager manager;
    public final int kind;

    public InitializationListener(AdsInitManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onInitializationComplete() {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
