package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewConnection;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * f1_2(activity): the details screen's whitelist check runner. t holds the activity weakly, u is
 * the ExecutorService the check (MultiTask kind 0) and its FutureResultTask run on.
 * As a task listener, by kind. Kind 5 (activity, editor): when the review flow failed, the launch
 * count starts again so the prompt comes back after more launches. Kind 12 (connection, source):
 * a completed review request leaves the connection's pending sources.
 */
public final class f1_2 implements OnCompleteListener {
    public final Object t;
    public final int kind;
    public final Object u;

    public f1_2(Activity activity) {
        this(new WeakReference<>(activity), 0, Executors.newSingleThreadExecutor());
    }

    public f1_2(Object t, int kind, Object u) {
        this.t = t;
        this.kind = kind;
        this.u = u;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 5:
                if (!task.isSuccessful()) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) u;
                    editor.putLong("launch_count", 0);
                    editor.apply();
                }
                break;
            case 12:
                ((ReviewConnection) t).removeSource((TaskCompletionSource) u);
                break;
        }
    }
}
