/*
 * Combines seven constraint controllers, covering battery charging, battery not low, storage not
 * low and four network conditions, and tells whether a work spec is held back by any of them.
 * replaceWorkSpecs detaches every controller, hands each the new work specs, then attaches this
 * tracker as each one's callback. reset clears each controller's matched ids and removes it from
 * its tracker. Every public method holds the same lock, so queries and updates never interleave,
 * and changes reported to onConstraintsChanged go on to the callback when one is set.
 */
package work.constraints;

import android.content.Context;

import controllers.ConstraintController;
import controllers.GenericConstraintController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;

import trackers.BatteryChargingTracker;
import trackers.BatteryNotLowTracker;
import trackers.NetworkStateTracker;
import trackers.StorageNotLowTracker;
import trackers.TrackerHolder;

public final class WorkConstraintsTracker {
    /**
     * Log tag built with the shared prefix, used for the constrained-work debug message.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintsCallback callback;
    public final ConstraintController[] trackers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback constraintsCallback) {
        // Only the application context is passed on to the trackers, not the caller's context.
        Context appContext = context.getApplicationContext();
        this.callback = constraintsCallback;
        // Array order sets the order in which isConstrained checks, and so which controller the
        // debug log names when several hold back the same spec.
        ConstraintController[] controllers = new ConstraintController[7];
        // getInstance is called once per controller; as the casts show, the holder's first, second
        // and fourth slots give the charging, battery and storage trackers, and third gives the
        // network tracker shared by the last four controllers.
        TrackerHolder holder1 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[0] = new GenericConstraintController((BatteryChargingTracker) holder1.first, 0);
        TrackerHolder holder2 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[1] = new GenericConstraintController((BatteryNotLowTracker) holder2.second, 1);
        TrackerHolder holder3 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[2] = new GenericConstraintController((StorageNotLowTracker) holder3.fourth, 4);
        TrackerHolder holder4 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[3] = new GenericConstraintController((NetworkStateTracker) holder4.third, 2);
        TrackerHolder holder5 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[4] = new GenericConstraintController((NetworkStateTracker) holder5.third, 3);
        TrackerHolder holder6 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[5] = new NetworkNotRoamingController((NetworkStateTracker) holder6.third);
        TrackerHolder holder7 = TrackerHolder.getInstance(appContext, taskExecutor);
        controllers[6] = new NetworkMeteredController((NetworkStateTracker) holder7.third);
        this.trackers = controllers;
        // Guards each controller's callback, work-spec set and listener registration across all
        // public methods.
        this.lock = new Object();
    }

    // Returns false as soon as a controller reports the work spec as constrained.
    public final boolean isConstrained(String workSpecId) {
        synchronized (this.lock) {
            ConstraintController[] controllers = this.trackers;
            int i = 0;
            while (true) {
                boolean constrained = false;
                if (i < controllers.length) {
                    ConstraintController controller = controllers[i];
                    // A controller counts only if it has a current value, that value breaks its
                    // constraint and the id is among its matching ids; e.g. a spec the storage
                    // controller does not track is never held back by it.
                    if (controller.currentValue != null && controller.isConstrained(controller.currentValue) && controller.matchingWorkSpecIds.contains(workSpecId)) {
                        constrained = true;
                    }
                    if (!constrained) {
                        i++;
                    } else {
                        Class<?> cls = controller.getClass();
                        Logger logger = Logger.get();
                        String message = "Work " + workSpecId + " constrained by " + cls.getSimpleName();
                        String tag = WorkConstraintsTracker.TAG;
                        logger.debug(tag, message);
                        return false;
                    }
                } else {
                    // Reached after every controller passes, so an id tracked by none returns
                    // true.
                    return true;
                }
            }
        }
    }

    public final void onConstraintsChanged(ArrayList arrayList) {
        synchronized (this.lock) {
            ConstraintsCallback constraintsCallback = this.callback;
            // With no callback the change is dropped; the lock is still taken.
            if (constraintsCallback != null) {
                constraintsCallback.onConstraintsChanged(arrayList);
            }
        }
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (this.lock) {
            ConstraintController[] controllers = this.trackers;
            int length = controllers.length;
            for (int i = 0; i < length; i++) {
                ConstraintController controller = controllers[i];
                // First pass detaches each attached controller and tells it through
                // updateCallback, with its current value.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            ConstraintController[] controllers2 = this.trackers;
            int length2 = controllers2.length;
            for (int i2 = 0; i2 < length2; i2++) {
                // Second pass gives each controller the new collection; every controller is
                // detached before any of them is replaced.
                controllers2[i2].replace(workSpecs);
            }
            ConstraintController[] controllers3 = this.trackers;
            int length3 = controllers3.length;
            for (int i3 = 0; i3 < length3; i3++) {
                ConstraintController controller2 = controllers3[i3];
                // Third pass attaches this tracker, and updateCallback with the current value lets
                // each controller report at once for its new specs.
                if (controller2.callback != this) {
                    controller2.callback = this;
                    controller2.updateCallback(this, controller2.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            ConstraintController[] controllers = this.trackers;
            int length = controllers.length;
            for (int i = 0; i < length; i++) {
                ConstraintController controller = controllers[i];
                // Controllers with no matching ids are skipped, so a second reset changes nothing;
                // clearing the ids and calling removeListener stop the tracker from notifying that
                // controller.
                if (!controller.matchingWorkSpecIds.isEmpty()) {
                    controller.matchingWorkSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
