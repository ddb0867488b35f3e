// Stands in for the Mobile Ads SDK's ad overlay (not served): its close reason and the activity that hosts it.
package admob;

import android.app.Activity;

public final class AdOverlay {
    public final Activity activity;
    public int closeReason;

    public AdOverlay(Activity activity) {
        this.activity = activity;
    }
}
