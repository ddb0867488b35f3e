// Stand-in for the Mobile Ads SDK's listening executor service: runs tasks on its executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ListeningExecutor implements Executor {
    private final Executor executor;

    public ListeningExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
