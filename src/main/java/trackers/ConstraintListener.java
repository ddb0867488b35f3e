package trackers;

public interface ConstraintListener<T> {
    void onConstraintChanged(T newValue);
}
