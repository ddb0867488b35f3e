package app.consent;

import android.util.Log;

/**
 * Told when a consent flow step ends. The do* methods in ConsentManager reach it through a
 * ConsentFlowCallback reference that is always null, so onFinished is static and needs no
 * instance.
 */
public final class ConsentFlowCallback {
    private ConsentFlowCallback() {}

    public static void onFinished() {
        Log.d("ConsentManager", "Consent flow finished");
    }
}
