// Stand-in for the Mobile Ads SDK's client singleton: d.c reads the flags.
package v2;

import com.google.android.gms.internal.ads.FlagStore;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final FlagStore c = FlagStore.instance;

    private r_2() {
    }
}
