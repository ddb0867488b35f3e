// Stand-in for the Mobile Ads SDK's client logger: m logs a debug line.
package y2;

import android.util.Log;

public final class z_2 {
    private z_2() {
    }

    public static void m(String message) {
        Log.d("Ads", message);
    }
}
