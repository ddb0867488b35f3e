package callbacks;

import com.miravio.birthdaystickerapp.MyApp;

import review.ReviewInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Keeps the ReviewInfo of a successful review request in MyApp.reviewManagerFactory, where the
 * details screen's rate prompt reads it; a failed request leaves it as it was.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            MyApp.reviewManagerFactory = (ReviewInfo) task.getResult();
        }
    }
}
