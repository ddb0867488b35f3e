// Stands in for WorkManager's WorkSpec as the constraint controllers see it: its id and the constraints it requires.
package work.constraints;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A work spec as the constraint controllers see it: its id and the constraints it requires. */
public final class WorkSpec {
    public static final int BATTERY_CHARGING = 0;
    public static final int BATTERY_NOT_LOW = 1;
    public static final int NETWORK_CONNECTED = 2;
    public static final int NETWORK_UNMETERED = 3;
    public static final int STORAGE_NOT_LOW = 4;
    public static final int NETWORK_NOT_ROAMING = 5;
    public static final int NETWORK_METERED = 6;

    public final String id;
    public final Set<Integer> constraints;

    public WorkSpec(String id, Integer... constraints) {
        this.id = id;
        this.constraints = new HashSet<>(Arrays.asList(constraints));
    }
}
