// Stand-in for the Mobile Ads SDK's MobileAds: a takes the request configuration (no ad server here reads it).
package com.google.android.gms.ads;

import admob.RequestSettings;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(RequestSettings settings) {
    }
}
