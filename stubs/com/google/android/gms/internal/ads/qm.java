// Stand-in for the Mobile Ads SDK's ad-failure receiver: R3 formats a load error, S3 logs the
// message for the ad unit.
package com.google.android.gms.internal.ads;

import adlog.AdLogger;
import admob.LoadAdError;

public final class qm {
    public static String R3(LoadAdError error) {
        return error.code + ": " + error.message;
    }

    public void S3(String message, String adUnitId) {
        AdLogger.debug("Ad failed to load for " + adUnitId + ": " + message);
    }
}
