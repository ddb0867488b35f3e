// Stand-in for the Mobile Ads SDK's remote app-open ad: holds the full-screen callback.
package v2;

import android.os.RemoteException;

public final class K_2 {
    /** The full-screen content callback, once set. */
    public s_2 callback;

    /** Sets the full-screen content callback. */
    public void q2(s_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
