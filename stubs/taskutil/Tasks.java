// Stands in for the Task library's Tasks.
package taskutil;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class Tasks {
    public static Task forResult(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.trySetResult(result);
        return source.task;
    }

    private Tasks() {
    }
}
