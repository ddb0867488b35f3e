// Stands in for the Task library's Tasks.forException, as the review request calls it.
package helpers;

import playtasks.PlayTask;
import playtasks.PlayTaskSource;

public final class StaticHelpers {
    public static PlayTask failedTask(Exception exception) {
        PlayTaskSource source = new PlayTaskSource();
        source.trySetException(exception);
        return source.task;
    }

    private StaticHelpers() {
    }
}
