// Stand-in for the Mobile Ads SDK's logger: d debug, k error.
package z2;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "Ads";

    private g_2() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void k(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
