// Stand-in for the Mobile Ads SDK's VersionInfo provider.
package com.google.android.gms.internal.ads;

import versioninfo.VersionInfo;

public final class Ff implements xD {
    private final VersionInfo versionInfo;

    public Ff(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public Object f() {
        return versionInfo;
    }

    public VersionInfo a() {
        return versionInfo;
    }
}
