// Stands in for Play Core's ReviewInfo value: the confirmation intent and the no-op flag.
package review;

import android.app.PendingIntent;

public final class PendingReviewInfo extends ReviewInfo {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public PendingReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        if (confirmationIntent == null) throw new NullPointerException("Null pendingIntent");
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    @Override
    public String toString() {
        return "ReviewInfo{pendingIntent=" + confirmationIntent + ", isNoOp=" + noOp + "}";
    }
}
