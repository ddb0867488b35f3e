// Stand-in for the Mobile Ads SDK's executors: background is the background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;

public final class ListeningExecutors {
    public static final ListeningExecutor background = new ListeningExecutor(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AdsBackground");
        thread.setDaemon(true);
        return thread;
    }));

    private ListeningExecutors() {
    }
}
