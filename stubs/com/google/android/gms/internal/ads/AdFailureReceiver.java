// Stand-in for the Mobile Ads SDK's ad-failure receiver: formatError formats a load error,
// logFailure logs the message for the ad unit.
package com.google.android.gms.internal.ads;

import adlog.AdLogger;
import admob.LoadAdError;

public final class AdFailureReceiver {
    public static String formatError(LoadAdError error) {
        return error.code + ": " + error.message;
    }

    public void logFailure(String message, String adUnitId) {
        AdLogger.debug("Ad failed to load for " + adUnitId + ": " + message);
    }
}
