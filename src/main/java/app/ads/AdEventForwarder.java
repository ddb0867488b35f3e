/*
 * Full-screen ad callback with two modes picked by kind. For the app-open ad, a dismissal or a
 * failure to show clears MyApp.appOpenAd, starts loading a new ad at once, and also schedules
 * MyApp.loadRunnable on the app's handler after delayMillis seconds. For mediation interstitials,
 * show and dismiss become onAdOpened and onAdClosed on the listener's remoteListener, checked to
 * run on the main thread. An event with no case for the current kind is ignored.
 */
package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import adlog.AdLogger;
import admob.FullScreenContentCallback;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.MediationAdapterListener;
import com.google.ads.mediation.MediationInterstitialListener;
import com.miravio.birthdaystickerapp.MyApp;

/**
 * Kind 0 targets an AdLoadCallback for the app-open ad; kind 1 forwards events to a
 * MediationAdapterListener.
 */
public final class AdEventForwarder extends FullScreenContentCallback {
    /**
     * Fixed by whichever constructor ran: 0 for the app-open ad and 1 for a mediation
     * interstitial.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                MyApp app = ((AdLoadCallback)target).app;
                // The used ad is dropped before a new load is requested.
                app.appOpenAd = null;
                ((AdLoadCallback)target).app.loadAppOpenAd();
                AdLoadCallback adLoadCallback = (AdLoadCallback)target;
                // delayMillis is treated as seconds here; a value of 60 becomes a 60000 ms delay
                // before loadRunnable runs. The immediate load above and this delayed run are both
                // scheduled.
                adLoadCallback.app.handler.postDelayed(((AdLoadCallback)target).app.loadRunnable, ((AdLoadCallback)target).app.delayMillis * 1000L);
                break;
            case 1:
                MediationAdapterListener listener = (MediationAdapterListener) target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdClosed.");
                try {
                    listener.remoteListener.onAdClosed();
                }
                catch (RemoteException cause) {
                    // The error is only logged, so the close event is lost.
                    AdLogger.error("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        switch (kind) {
            case 1:
                // Show failures for mediation are not relayed.
                break;
            case 0:
                // Same reset-and-reload sequence as in onAdDismissedFullScreenContent().
                MyApp app = ((AdLoadCallback)target).app;
                app.appOpenAd = null;
                ((AdLoadCallback)target).app.loadAppOpenAd();
                AdLoadCallback adLoadCallback = (AdLoadCallback)target;
                adLoadCallback.app.handler.postDelayed(((AdLoadCallback)target).app.loadRunnable, ((AdLoadCallback)target).app.delayMillis * 1000L);
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                break;
            case 1:
                MediationAdapterListener listener = (MediationAdapterListener) target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdOpened.");
                try {
                    listener.remoteListener.onAdOpened();
                }
                catch (RemoteException cause) {
                    AdLogger.error("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    /**
     * The adapter argument is not kept; only the interstitial listener is stored, as target.
     */
    public AdEventForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        kind = 1;
        target = listener;
    }

    /**
     * App-open constructor, created by AdLoadCallback.onAdLoaded for each ad that loads.
     */
    public AdEventForwarder(AdLoadCallback adLoadCallback) {
        kind = 0;
        target = adLoadCallback;
    }
}
