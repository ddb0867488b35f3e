// Stand-in for the Mobile Ads SDK's MobileAds: setRequestConfiguration takes the request configuration (no ad server here reads it).
package com.google.android.gms.ads;

import admob.RequestSettings;

public final class MobileAds {
    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestSettings settings) {
    }
}
