// Stands in for Play Core's service connection manager: pending task sources, a call count, a handler thread; binds the store's review service for a call and unbinds when no call is left.
package review;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.tasks.TaskCompletionSource;

import playcore.PlayLogger;

public final class ReviewConnection {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger;
    private final Context context;
    private Handler handler;
    StoreReviewService service;

    ReviewConnection(Context context, PlayLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ReviewService", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** On the handler thread: binds the service if needed, then runs the call; a failed bind fails every pending task. */
    void bindAndRun(Runnable call) {
        if (service == null) {
            debug("Initiate binding to the service.");
            service = StoreReviewService.bind(context);
            if (service == null) {
                debug("Failed to bind to the service.");
                List<TaskCompletionSource> failed;
                synchronized (lock) {
                    failed = new ArrayList<>(pendingSources);
                    pendingSources.clear();
                }
                for (TaskCompletionSource source : failed) {
                    source.trySetException(new RemoteException("Failed to bind to the service."));
                }
                return;
            }
        }
        call.run();
    }

    public void removeSource(TaskCompletionSource source) {
        synchronized (lock) {
            pendingSources.remove(source);
        }
    }

    /** After a call's answer: the last open call unbinds the service. */
    void release(TaskCompletionSource source) {
        removeSource(source);
        synchronized (lock) {
            if (connectionCount.get() > 0 && connectionCount.decrementAndGet() > 0) {
                debug("Leaving the connection open for other ongoing calls.");
                return;
            }
        }
        debug("Unbind from service.");
        service = null;
    }

    private void debug(String message) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", PlayLogger.format(logger.tag, message));
        }
    }
}
