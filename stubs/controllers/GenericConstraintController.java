// Stands in for WorkManager's constraint controllers (battery charging, battery not low, storage not low, network connected/unmetered): type picks the rule.
package controllers;

import android.os.Build;

import trackers.ConstraintTracker;
import trackers.NetworkState;
import work.constraints.WorkSpec;

/** One controller class for the constraint types of WorkSpec; type picks the rule. */
public class GenericConstraintController extends ConstraintController<Object> {
    public final int type;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public GenericConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.type = type;
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.contains(type);
    }

    @Override
    public boolean isConstrained(Object value) {
        switch (type) {
            case WorkSpec.BATTERY_CHARGING:
            case WorkSpec.BATTERY_NOT_LOW:
            case WorkSpec.STORAGE_NOT_LOW:
                return !(Boolean) value;
            default:
                NetworkState state = (NetworkState) value;
                if (!state.connected) {
                    return true;
                }
                switch (type) {
                    case WorkSpec.NETWORK_CONNECTED:
                        return Build.VERSION.SDK_INT >= 26 && !state.validated;
                    case WorkSpec.NETWORK_UNMETERED:
                        return state.metered;
                    case WorkSpec.NETWORK_NOT_ROAMING:
                        return Build.VERSION.SDK_INT >= 24 && !state.notRoaming;
                    default:
                        return Build.VERSION.SDK_INT >= 26 && !state.metered;
                }
        }
    }
}
