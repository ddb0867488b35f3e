/*
 * Serves the sticker details screen in two roles: as an Action it shows the "stickers" banner ad,
 * and as a rating listener it runs the in-app review flow. The flow uses review info and a manager
 * held statically on MyApp. When the info is null nothing happens. When its noOp flag is set, an
 * already completed task stands in for the dialog. Otherwise a wrapper activity is launched and
 * its outcome completes a task through a result receiver. Either task ends by handing the same
 * preferences editor to two completion listeners.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.LinearLayout;

import app.consent.OnShowRateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;
import com.miravio.birthdaystickerapp.MyApp;
import com.miravio.birthdaystickerapp.R;

import review.PendingReviewInfo;
import review.ReviewInfo;
import review.ReviewResultReceiver;

import support.ReviewHelper;

public final class StickerDetailsListener implements OnShowRateListener, Action {
    public final ActivityStickerPackDetails detailsActivity;

    public StickerDetailsListener(ActivityStickerPackDetails activityStickerPackDetails) {
        this.detailsActivity = activityStickerPackDetails;
    }

    @Override
    public void execute() {
        ActivityStickerPackDetails activityStickerPackDetails = this.detailsActivity;
        activityStickerPackDetails.app.showBannerAd(activityStickerPackDetails.activity, (LinearLayout) activityStickerPackDetails.findViewById(R.id.bottom_adview_layout), "stickers");
    }

    @Override
    public void onShowRate(SharedPreferences.Editor editor) {
        ActivityStickerPackDetails activityStickerPackDetails = this.detailsActivity;
        Activity activity = activityStickerPackDetails.activity;
        ReviewInfo reviewInfo = MyApp.reviewManagerFactory;
        // A null review info skips the whole flow and leaves the editor untouched.
        if (reviewInfo != null) {
            playreview.InAppReviewManager reviewManager = MyApp.reviewManager;
            PendingReviewInfo pendingReviewInfo = (PendingReviewInfo) reviewInfo;
            Task task;
            if (pendingReviewInfo.noOp) {
                // A completed task with a null result, so the listeners below still run without
                // any review screen.
                task = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", pendingReviewInfo.confirmationIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                // The task below completes only through this completion source, which the receiver
                // is given; if the wrapper never reports back, neither listener runs.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) reviewManager.handler, completionSource));
                activity.startActivity(intent);
                task = completionSource.getTask();
            }
            // Both listeners share the editor; this one uses the Task default executor, while the
            // next is bound to the main thread explicitly.
            task.addOnCompleteListener(new ReviewHelper(editor, 3, activity));
            TaskRunner listener = new TaskRunner(activity, 5, editor);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }
}
