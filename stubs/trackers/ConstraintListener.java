// Stands in for WorkManager's ConstraintListener: told each new value of a tracked constraint.
package trackers;

public interface ConstraintListener<T> {
    void onConstraintChanged(T newValue);
}
