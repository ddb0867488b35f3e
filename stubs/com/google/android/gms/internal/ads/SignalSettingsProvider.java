// Stand-in for the Mobile Ads SDK's provider of the signal generator's settings (SignalGeneratorSettings).
package com.google.android.gms.internal.ads;

public final class SignalSettingsProvider implements Provider {
    private final SignalGeneratorSettings settings;

    public SignalSettingsProvider(SignalGeneratorSettings settings) {
        this.settings = settings;
    }

    public Object get() {
        return settings;
    }
}
