// Stand-in for the Mobile Ads SDK's app-open ad implementation: c is its remote ad.
package com.google.android.gms.internal.ads;

import appopen.AppOpen;
import appopen.RemoteAppOpenAd;

public final class ga extends AppOpen {
    public final RemoteAppOpenAd c = new RemoteAppOpenAd();

    public ga(String adUnitId) {
        super(adUnitId);
    }
}
