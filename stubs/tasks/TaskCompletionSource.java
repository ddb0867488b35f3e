// Stands in for the Task library's TaskCompletionSource.
package tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public boolean trySetResult(Object result) {
        return task.trySet(result, null);
    }

    public boolean trySetException(Exception exception) {
        return task.trySet(null, exception);
    }
}
