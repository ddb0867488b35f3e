package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewConnection;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * TaskRunner(activity): the details screen's whitelist check runner. target holds the activity
 * weakly, arg is the ExecutorService the check (MultiTask kind 0) and its FutureResultTask run on.
 * As a task listener, by kind. Kind 5 (activity, editor): when the review flow failed, the launch
 * count starts again so the prompt comes back after more launches. Kind 12 (connection, source):
 * a completed review request leaves the connection's pending sources.
 */
public final class TaskRunner implements OnCompleteListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public TaskRunner(Activity activity) {
        this(new WeakReference<>(activity), 0, Executors.newSingleThreadExecutor());
    }

    public TaskRunner(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 5:
                if (!task.isSuccessful()) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) arg;
                    editor.putLong("launch_count", 0);
                    editor.apply();
                }
                break;
            case 12:
                ((ReviewConnection) target).removeSource((TaskCompletionSource) arg);
                break;
        }
    }
}
