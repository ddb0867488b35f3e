package support;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The review flow's completion listener (kind 3): once the flow has run, the rating prompt is switched off in the "apprater" preferences. */
public final class ReviewHelper implements OnCompleteListener {
    public final Object t;
    public final int kind;

    public ReviewHelper(Object t, int kind, Object u) {
        this.t = t;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 3 && task.isSuccessful()) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) t;
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
    }
}
