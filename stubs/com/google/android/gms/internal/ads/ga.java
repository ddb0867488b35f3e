// Stand-in for the Mobile Ads SDK's app-open ad implementation: c is its remote ad.
package com.google.android.gms.internal.ads;

import appopen.AppOpen;

import v2.K_2;

public final class ga extends AppOpen {
    public final K_2 c = new K_2();

    public ga(String adUnitId) {
        super(adUnitId);
    }
}
