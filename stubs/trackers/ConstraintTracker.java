// Stands in for WorkManager's ConstraintTracker: tracks one system state while it has listeners.
package trackers;

import android.content.Context;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Tracks one system state while it has listeners: the first listener starts tracking and reads the
 * initial state, the last one removed stops it. Changes reach the listeners on the main thread.
 */
public abstract class ConstraintTracker<T> {
    protected final Context appContext;
    private final TaskExecutor taskExecutor;
    private final Object lock = new Object();
    private final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    private T currentState;

    protected ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    currentState = getInitialState();
                    startTracking();
                }
                listener.onConstraintChanged(currentState);
            }
        }
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(T newState) {
        synchronized (lock) {
            if (Objects.equals(currentState, newState)) {
                return;
            }
            currentState = newState;
            List<ConstraintListener<T>> copy = new ArrayList<>(listeners);
            taskExecutor.getMainThreadExecutor().execute(() -> {
                for (ConstraintListener<T> listener : copy) {
                    listener.onConstraintChanged(newState);
                }
            });
        }
    }

    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
