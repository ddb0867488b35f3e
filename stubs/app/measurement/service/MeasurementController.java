// Stands in for the measurement SDK's screen tracking (not served): it keeps the current and pending screen and logs changes.
package app.measurement.service;

import android.os.Bundle;
import android.util.Log;

public class MeasurementController {
    public EventInfo currentInfo;
    public EventInfo pendingInfo;

    /** The screen changed from previous to info at timeMillis; extras, when given, go with the logged view. */
    public void handleInfoChange(EventInfo info, EventInfo previous, long timeMillis, boolean urgent, Bundle extras) {
        currentInfo = info;
        Bundle view = extras == null ? new Bundle() : new Bundle(extras);
        view.putString("screen_name", info == null ? null : info.screenName);
        view.putString("screen_class", info == null ? null : info.screenClass);
        view.putString("previous_screen_name", previous == null ? null : previous.screenName);
        view.putLong("timestamp", timeMillis);
        view.putBoolean("urgent", urgent);
        Log.d("FA", "screen_view " + view);
    }
}
