package app.ads;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.ga;
import com.miravio.birthdaystickerapp.MyApp;

import v2.K_2;

/**
 * Stores a loaded app-open ad in app.appOpenAd and attaches a forwarder that reloads it after use.
 */
public final class AdLoadCallback extends A2.b_2 {
    public final MyApp app;

    @Override
    public final void b(final p2.j_2 error) {
        Log.d("TAG", error.toString());
        // On failure the ad is cleared and adsInitializing is reset to false.
        app.appOpenAd = null;
        app.adsInitializing = false;
    }

    @Override
    public final void d(final Object o) {
        appopen.AppOpen ad = (appopen.AppOpen) o;
        app.appOpenAd = ad;
        AdEventForwarder adEventForwarder = new AdEventForwarder(this);

        ga appOpenAd = (ga)ad;
        try {
            K_2 remoteAd = appOpenAd.c;
            // With no remote ad, no event forwarder is attached, but the ad stays stored.
            if (remoteAd != null) {
                remoteAd.q2(new v2.s_2(adEventForwarder));
            }
        }
        catch (RemoteException ex) {
            z2.g_2.k("#007 Could not call remote method.", ex);
        }
        // adsInitializing is set to true only after a successful load.
        app.adsInitializing = true;
        Log.i("TAG", "onAdLoaded");
    }

    public AdLoadCallback(MyApp app) {
        this.app = app;
    }
}
