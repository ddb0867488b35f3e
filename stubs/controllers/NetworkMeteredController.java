// Stands in for WorkManager's NetworkMeteredController: connected over a metered network.
package controllers;

import trackers.NetworkStateTracker;
import work.constraints.WorkSpec;

/** Connected over a metered network (metered is told apart from API 26). */
public final class NetworkMeteredController extends GenericConstraintController {
    public NetworkMeteredController(NetworkStateTracker tracker) {
        super(tracker, WorkSpec.NETWORK_METERED);
    }
}
