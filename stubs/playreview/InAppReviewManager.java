// Stands in for Play Core's ReviewManager implementation: the review service client and a main-thread handler for flow results.
package playreview;

import android.os.Handler;
import android.os.Looper;

public final class InAppReviewManager {
    public final Object client;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InAppReviewManager(Object client) {
        this.client = client;
    }
}
