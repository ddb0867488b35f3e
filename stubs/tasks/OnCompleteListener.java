// Stands in for the Task library's OnCompleteListener.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
