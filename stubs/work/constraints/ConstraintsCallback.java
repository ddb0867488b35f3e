// Stands in for WorkManager's WorkConstraintsCallback: told the work specs whose constraint state changed.
package work.constraints;

import java.util.List;

/** Told the ids of the work specs whose constraint state changed; WorkConstraintsTracker.isConstrained says which may run. */
public interface ConstraintsCallback {
    void onConstraintsChanged(List<String> workSpecIds);
}
