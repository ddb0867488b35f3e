// Stands in for the Task library's TaskExecutors.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Posts to the main thread's looper. */
    public static final Executor mainExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskExecutors() {
    }
}
