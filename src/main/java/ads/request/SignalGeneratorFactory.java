/*
 * Builds one of three signal objects on each call to get(), chosen by the int fixed at
 * construction: a ContextBundle, a SignalSource or a SignalGenerator. Each branch takes a Context
 * from the context provider and one dependency from the second provider, so both providers must
 * fit the type given at construction. No state is kept between calls, and each call returns a
 * newly created object.
 */
package ads.request;

import android.content.Context;

import client.ClientConfig;

import com.google.android.gms.ads.nonagon.signalgeneration.SignalGenerator;
import com.google.android.gms.ads.nonagon.signalgeneration.SignalSource;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.ContextProvider;
import com.google.android.gms.internal.ads.Factory;
import com.google.android.gms.internal.ads.ListeningExecutor;
import com.google.android.gms.internal.ads.ListeningExecutors;
import com.google.android.gms.internal.ads.Provider;
import com.google.android.gms.internal.ads.ProviderChecks;
import com.google.android.gms.internal.ads.SignalGeneratorSettings;
import com.google.android.gms.internal.ads.SignalSettingsProvider;
import com.google.android.gms.internal.ads.VersionInfoProvider;

import java.util.ArrayList;

import support.ContextBundle;

import versioninfo.VersionInfo;

/**
 * type selects what get() builds. Any value other than 0 or 1 takes the default branch.
 */
public final class SignalGeneratorFactory implements Factory {
    /**
     * Fixed for the life of the factory; 0 builds a ContextBundle, 1 a SignalSource, anything else
     * a SignalGenerator.
     */
    public final int type;
    public final ContextProvider contextProvider;
    public final Provider dependencyProvider;

    public SignalGeneratorFactory(ContextProvider contextProvider, Provider provider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
        this.dependencyProvider = provider;
    }

    @Override
    public final Object get() {
        // The provider is cast to VersionInfoProvider for types 0 and 1 and to SignalSettingsProvider
        // otherwise. A provider that does not match the type fails with ClassCastException.
        Provider provider = this.dependencyProvider;
        switch (this.type) {
            case 0: {
                // Type 0 reads the context through get() with a cast, while the other branches
                // call getContext().
                Context context = (Context) contextProvider.get();
                VersionInfo versionInfo = (VersionInfo) ((VersionInfoProvider) provider).get();
                return new ContextBundle(context, versionInfo);
            }
            case 1: {
                Context context = contextProvider.getContext();
                // Reading a flag declares the flags, so the list below holds them.
                AdFlag flag = AdFlags.signalsEnabled;
                // The list comes from the shared ClientConfig instance, so it reflects whatever
                // flags its flag store holds at the moment of the call.
                ArrayList list = ClientConfig.instance.flagStore.listFlags();
                VersionInfo versionInfo = ((VersionInfoProvider) provider).getVersionInfo();
                return new SignalSource(context, list, versionInfo);
            }
            default: {
                Context context = contextProvider.getContext();
                SignalGeneratorSettings settings = (SignalGeneratorSettings) ((SignalSettingsProvider) provider).get();
                ListeningExecutor executor = ListeningExecutors.background;
                // The shared background executor goes through checkNotNull before it is handed to
                // the generator.
                ProviderChecks.checkNotNull(executor);
                return new SignalGenerator(context, settings, executor);
            }
        }
    }
}
