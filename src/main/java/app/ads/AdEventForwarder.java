package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Wa;
import com.miravio.birthdaystickerapp.MyApp;

/**
 * Kind 0 targets an AdLoadCallback for the app-open ad; kind 1 forwards events to an a3.e_2
 * listener.
 */
public final class AdEventForwarder extends p2.s_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                // The shown ad is cleared so it is not reused, a new one is requested, and
                // loadRunnable is scheduled. delayMillis holds seconds: 30 gives 30000 ms.
                MyApp app = ((AdLoadCallback)target).app;
                app.appOpenAd = null;
                ((AdLoadCallback)target).app.loadAppOpenAd();
                AdLoadCallback adLoadCallback = (AdLoadCallback)target;
                adLoadCallback.app.handler.postDelayed(((AdLoadCallback)target).app.loadRunnable, ((AdLoadCallback)target).app.delayMillis * 1000L);
                break;
            case 1:
                a3.e_2 listener = (a3.e_2) target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                z2.g_2.d("Adapter called onAdClosed.");
                // A RemoteException is logged and swallowed, so this callback never throws.
                try {
                    ((Wa)listener.t).c();
                }
                catch (RemoteException cause) {
                    z2.g_2.k("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    @Override
    public void c() {
        switch (kind) {
            case 1:
                // Kind 1 ignores this event.
                break;
            case 0:
                // Same reset-and-reload sequence as in a().
                MyApp app = ((AdLoadCallback)target).app;
                app.appOpenAd = null;
                ((AdLoadCallback)target).app.loadAppOpenAd();
                AdLoadCallback adLoadCallback = (AdLoadCallback)target;
                adLoadCallback.app.handler.postDelayed(((AdLoadCallback)target).app.loadRunnable, ((AdLoadCallback)target).app.delayMillis * 1000L);
                break;
        }
    }

    @Override
    public void e() {
        switch (kind) {
            case 0:
                break;
            case 1:
                a3.e_2 listener = (a3.e_2) target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                z2.g_2.d("Adapter called onAdOpened.");
                try {
                    ((Wa)listener.t).o();
                }
                catch (RemoteException cause) {
                    z2.g_2.k("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    /**
     * The adapter argument is not stored; only the listener is kept.
     */
    public AdEventForwarder(AbstractAdViewAdapter abstractAdViewAdapter, B2.j_2 listener) {
        kind = 1;
        target = listener;
    }

    public AdEventForwarder(AdLoadCallback adLoadCallback) {
        kind = 0;
        target = adLoadCallback;
    }
}
