// Stand-in for the Mobile Ads SDK's signal generator settings: the ad unit the signals are for.
package com.google.android.gms.internal.ads;

public final class SignalGeneratorSettings {
    public final String adUnitId;

    public SignalGeneratorSettings(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
