// Stands in for the Mobile Ads SDK's ad overlay (not served): its close reason and the activity that hosts it.
package x2;

import android.app.Activity;

public final class d_2 {
    public final Activity t;
    public int O;

    public d_2(Activity activity) {
        this.t = activity;
    }
}
