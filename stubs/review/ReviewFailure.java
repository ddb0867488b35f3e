// Stands in for Play Core's ReviewException: an ApiException carrying the review error status.
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ReviewFailure extends ApiException {
    public ReviewFailure(Status status) {
        super(status);
    }
}
