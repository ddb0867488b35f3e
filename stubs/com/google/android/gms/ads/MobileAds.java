// Stand-in for the Mobile Ads SDK's MobileAds: a sets the request configuration.
package com.google.android.gms.ads;

import admob.RequestSettings;

public final class MobileAds {
    private static volatile RequestSettings requestSettings;

    private MobileAds() {
    }

    public static void a(RequestSettings settings) {
        requestSettings = settings;
    }
}
