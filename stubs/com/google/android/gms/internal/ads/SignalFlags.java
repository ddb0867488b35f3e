// Stand-in for the Mobile Ads SDK's signal flags: baseUrl is the url signals are added to.
package com.google.android.gms.internal.ads;

public final class SignalFlags {
    public static final AdFlag baseUrl = new AdFlag("gad:signals:url", "https://googleads.g.doubleclick.net/mads/signals");

    private SignalFlags() {
    }
}
