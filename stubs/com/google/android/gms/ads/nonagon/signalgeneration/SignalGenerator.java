// Stand-in for the Mobile Ads SDK's signal generator: its context, settings and executor.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;

import com.google.android.gms.internal.ads.Gl;
import com.google.android.gms.internal.ads.Ud;

public final class SignalGenerator {
    public final Context context;
    public final Gl settings;
    public final Ud executor;

    public SignalGenerator(Context context, Gl settings, Ud executor) {
        this.context = context;
        this.settings = settings;
        this.executor = executor;
    }
}
