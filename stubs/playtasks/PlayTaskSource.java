// Stands in for the TaskCompletionSource the Play review library completes.
package playtasks;

public final class PlayTaskSource {
    public final PlayTask task = new PlayTask();

    public boolean trySetResult(Object result) {
        return task.trySet(result, null);
    }

    public boolean trySetException(Exception exception) {
        return task.trySet(null, exception);
    }
}
