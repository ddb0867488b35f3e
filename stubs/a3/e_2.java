// Stand-in for the Mobile Ads SDK's mediation listener: forwards adapter events to the
// remote listener t; u is the native ad mapper, v the custom native ad.
package a3;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Wa;

public final class e_2 implements B2.l_2, B2.j_2 {
    public final Wa t;
    public Object u;
    public Object v;

    public e_2(Wa t) {
        this.t = t;
    }

    /** The adapter failed to load. */
    public void o(p2.j_2 error) {
        com.google.android.gms.common.internal.Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        z2.g_2.d("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: "
                + error.message + ". ErrorDomain: " + error.domain);
        try {
            t.a(error);
        } catch (RemoteException cause) {
            z2.g_2.k("#007 Could not call remote method.", cause);
        }
    }
}
