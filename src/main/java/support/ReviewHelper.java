package support;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The review flow's completion listener (kind 3): once the flow has run, the rating prompt is switched off in the "apprater" preferences. */
public final class ReviewHelper implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public ReviewHelper(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 3 && task.isSuccessful()) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
    }
}
