// Stands in for WorkManager's ConstraintController (its members are not public): the work specs needing one constraint, reported to a callback on each change.
package controllers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import trackers.ConstraintListener;
import trackers.ConstraintTracker;
import work.constraints.WorkConstraintsTracker;
import work.constraints.WorkSpec;

/**
 * Holds the ids of the work specs needing one constraint and listens to its tracker while it holds
 * any; each change of the tracked value is reported to the callback with those ids.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    public final ConstraintTracker<T> tracker;
    public T currentValue;
    public WorkConstraintsTracker callback;

    protected ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    /** Whether the tracked value keeps the constraint from being met. */
    public abstract boolean isConstrained(T value);

    public void replace(Collection<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        updateCallback(callback, currentValue);
    }

    @Override
    public void onConstraintChanged(T newValue) {
        currentValue = newValue;
        updateCallback(callback, currentValue);
    }

    public void updateCallback(WorkConstraintsTracker callback, T value) {
        if (matchingWorkSpecIds.isEmpty() || callback == null) {
            return;
        }
        callback.onConstraintsChanged(new ArrayList<>(matchingWorkSpecIds));
    }
}
