/*
 * Receives the result of an app-open ad load for MyApp. On success it stores the ad in
 * MyApp.appOpenAd and sets adsInitializing. It also attaches an AdEventForwarder through the ad's
 * remote interface, so a dismissal or a failure to show triggers a reload. On failure it clears
 * the stored ad and sets adsInitializing to false.
 */
package app.ads;

import adlog.AdLogger;
import admob.LoadAdError;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.AppOpenAdImpl;
import com.miravio.birthdaystickerapp.MyApp;

import appopen.AppOpenLoadCallback;
import appopen.FullScreenContentCallbackWrapper;
import appopen.RemoteAppOpenAd;

public final class AdLoadCallback extends AppOpenLoadCallback {
    public final MyApp app;

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        Log.d("TAG", error.toString());
        app.appOpenAd = null;
        app.adsInitializing = false;
    }

    @Override
    public final void onAdLoaded(final Object loadedAd) {
        appopen.AppOpen ad = (appopen.AppOpen) loadedAd;
        app.appOpenAd = ad;
        AdEventForwarder adEventForwarder = new AdEventForwarder(this);

        // The cast assumes the loaded ad is an AppOpenAdImpl. If its remoteAd is null, no callback
        // is attached and no automatic reload follows.
        AppOpenAdImpl appOpenAd = (AppOpenAdImpl)ad;
        try {
            RemoteAppOpenAd remoteAd = appOpenAd.remoteAd;
            if (remoteAd != null) {
                remoteAd.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(adEventForwarder));
            }
        }
        catch (RemoteException ex) {
            AdLogger.error("#007 Could not call remote method.", ex);
        }
        app.adsInitializing = true;
        Log.i("TAG", "onAdLoaded");
    }

    public AdLoadCallback(MyApp app) {
        this.app = app;
    }
}
