// Stand-in for the Mobile Ads SDK's remote app-open ad: holds the full-screen callback.
package appopen;

import android.os.RemoteException;

public final class RemoteAppOpenAd {
    /** The full-screen content callback, once set. */
    public FullScreenContentCallbackWrapper callback;

    /** Sets the full-screen content callback. */
    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}
