// Stand-in for the Mobile Ads SDK's client singleton: instance.flagStore holds the flags.
package client;

import com.google.android.gms.internal.ads.FlagStore;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public final FlagStore flagStore = FlagStore.instance;

    private ClientConfig() {
    }
}
