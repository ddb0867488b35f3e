// Stand-in for the Mobile Ads SDK's client logger.
package adlog;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    private AdLogger() {
    }

    public static void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
