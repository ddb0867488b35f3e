// Stands in for WorkManager's TaskExecutor: runs the trackers' notifications on the main thread.
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the trackers' listener notifications on the main thread. */
public final class TaskExecutor {
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final Executor mainThreadExecutor = mainThreadHandler::post;

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
