// Stand-in for the Mobile Ads SDK's VersionInfo provider.
package com.google.android.gms.internal.ads;

import versioninfo.VersionInfo;

public final class VersionInfoProvider implements Provider {
    private final VersionInfo versionInfo;

    public VersionInfoProvider(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public Object get() {
        return versionInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
