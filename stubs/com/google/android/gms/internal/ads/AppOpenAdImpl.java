// Stand-in for the Mobile Ads SDK's app-open ad implementation: remoteAd is its remote ad.
package com.google.android.gms.internal.ads;

import appopen.AppOpen;
import appopen.RemoteAppOpenAd;

public final class AppOpenAdImpl extends AppOpen {
    public final RemoteAppOpenAd remoteAd = new RemoteAppOpenAd();

    public AppOpenAdImpl(String adUnitId) {
        super(adUnitId);
    }
}
