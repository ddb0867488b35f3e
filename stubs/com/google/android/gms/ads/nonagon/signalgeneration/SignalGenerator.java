// Stand-in for the Mobile Ads SDK's signal generator: its context, settings and executor.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;

import com.google.android.gms.internal.ads.ListeningExecutor;
import com.google.android.gms.internal.ads.SignalGeneratorSettings;

public final class SignalGenerator {
    public final Context context;
    public final SignalGeneratorSettings settings;
    public final ListeningExecutor executor;

    public SignalGenerator(Context context, SignalGeneratorSettings settings, ListeningExecutor executor) {
        this.context = context;
        this.settings = settings;
        this.executor = executor;
    }
}
