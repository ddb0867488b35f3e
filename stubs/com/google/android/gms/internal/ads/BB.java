// Stand-in for the Mobile Ads SDK's signal flags: t is the base url signals are added to.
package com.google.android.gms.internal.ads;

public final class BB {
    public static final H7 t = new H7("gad:signals:url", "https://googleads.g.doubleclick.net/mads/signals");

    private BB() {
    }
}
