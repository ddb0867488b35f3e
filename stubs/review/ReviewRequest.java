// Stands in for Play Core's review call runnables: kind 0 asks the bound service for a ReviewInfo; kind 1 binds the service, then runs the kind 0 call.
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequest implements Runnable {
    private final Object target;
    private final TaskCompletionSource source;
    private final Object call;
    private final int kind;

    public ReviewRequest(Object target, TaskCompletionSource source, Object call, int kind) {
        this.target = target;
        this.source = source;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ReviewConnection) target).bindAndRun((Runnable) call);
            return;
        }
        ReviewService client = (ReviewService) target;
        ReviewConnection connection = client.connection;
        try {
            // The answer is read at once from the returned bundle, unlike Play Core, whose review
            // service replies through a callback.
            Bundle result = connection.service.requestInAppReview(client.packageName);
            connection.release(source);
            source.trySetResult(new PendingReviewInfo((PendingIntent) result.getParcelable("confirmation_intent"), result.getBoolean("is_review_no_op")));
        } catch (RuntimeException e) {
            ReviewService.logger.error(e, "error requesting in-app review for %s", client.packageName);
            source.trySetException(e);
        }
    }
}
