// Stands in for the Task the Play review library returns; the same as tasks.Task.
package playtasks;

import tasks.Task;

public final class PlayTask extends Task {
}
