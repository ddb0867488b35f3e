// Stand-in for the Mobile Ads SDK's provider of the signal generator's settings (Gl).
package com.google.android.gms.internal.ads;

public final class sD implements xD {
    private final Gl settings;

    public sD(Gl settings) {
        this.settings = settings;
    }

    public Object f() {
        return settings;
    }
}
