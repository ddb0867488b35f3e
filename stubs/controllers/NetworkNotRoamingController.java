// Stands in for WorkManager's NetworkNotRoamingController: connected and not roaming.
package controllers;

import trackers.NetworkStateTracker;
import work.constraints.WorkSpec;

/** Connected and not roaming (roaming is known from API 24). */
public final class NetworkNotRoamingController extends GenericConstraintController {
    public NetworkNotRoamingController(NetworkStateTracker tracker) {
        super(tracker, WorkSpec.NETWORK_NOT_ROAMING);
    }
}
