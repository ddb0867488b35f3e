// Stand-in for the Mobile Ads SDK's client singleton: instance.flags reads the flags.
package adsinit;

import com.google.android.gms.internal.ads.FlagStore;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();

    public final FlagStore flags = FlagStore.instance;

    private ClientFlags() {
    }
}
