// Stands in for the Task library's OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener).
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
