// Stands in for WorkManager's Trackers: one set of constraint trackers per process.
package trackers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * One set of trackers per process: first battery charging, second battery not low, third network
 * state, fourth storage not low. WebPImageLoader uses a plain instance as a four-slot holder.
 */
public final class TrackerHolder {
    private static TrackerHolder instance;

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public TrackerHolder() {
    }

    public static synchronized TrackerHolder getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new TrackerHolder();
            Context appContext = context.getApplicationContext();
            instance.first = new BatteryChargingTracker(appContext, taskExecutor);
            instance.second = new BatteryNotLowTracker(appContext, taskExecutor);
            instance.third = new NetworkStateTracker(appContext, taskExecutor);
            instance.fourth = new StorageNotLowTracker(appContext, taskExecutor);
        }
        return instance;
    }
}
