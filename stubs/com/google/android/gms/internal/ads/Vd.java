// Stand-in for the Mobile Ads SDK's executors: a is the background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;

public final class Vd {
    public static final Ud a = new Ud(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AdsBackground");
        thread.setDaemon(true);
        return thread;
    }));

    private Vd() {
    }
}
