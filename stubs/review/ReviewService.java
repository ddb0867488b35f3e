// Stands in for Play Core's review service client: the package name and, with a Play Store app installed, the connection to its review service.
package review;

import android.content.Context;

import playcore.PlayLogger;

public final class ReviewService {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ReviewConnection connection;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connection = StoreReviewService.isInstalled(context) ? new ReviewConnection(context, logger) : null;
    }
}
