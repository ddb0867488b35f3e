// Stand-in for the Mobile Ads SDK's signal source: the context, the flag list and the SDK version.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;

import java.util.ArrayList;

import versioninfo.VersionInfo;

public final class SignalSource {
    public final Context context;
    public final ArrayList flags;
    public final VersionInfo versionInfo;

    public SignalSource(Context context, ArrayList flags, VersionInfo versionInfo) {
        this.context = context;
        this.flags = flags;
        this.versionInfo = versionInfo;
    }
}
