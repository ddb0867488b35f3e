package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.V4_2;
import com.google.android.gms.internal.ads.Wa;
import com.google.android.gms.internal.ads.qm;
import com.miravio.birthdaystickerapp.MyApp;

/**
 * Kind 0 is the banner listener (source MyApp, target Activity); kind 1 forwards to an a3.e_2
 * source; other kinds in b() expect a qm source and a String target.
 */
public final class AdEventDispatcher extends p2.b_2 {
    public final int kind;
    public final Object target;
    public final Object source;

    private final void doNothing() {}

    @Override
    public void a() {
        switch (kind) {
            case 0:
                break;
            case 1:
                a3.e_2 listener = (a3.e_2) source;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                z2.g_2.d("Adapter called onAdClosed.");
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
    public final void b(final p2.j_2 error) {
        switch (kind) {
            case 0:
                MyApp app = (MyApp)source;
                app.bannerLoaded = false;
                Action consentForm = app.consentForm;
                if (consentForm != null) {
                    consentForm.execute();
                }
                // Every banner failure starts a new banner creation, using the application context
                // rather than the Activity.
                app.createBannerAd(((Activity)target).getApplicationContext());
                break;
            // A default placed before case 1 does not change matching; kind 1 still reaches its
            // own case.
            default:
                final String message = qm.R3(error);
                ((qm)source).S3(message, (String)target);
                break;
            case 1:
                ((a3.e_2) source).o(error);
                break;
        }
    }

    @Override
    public void f() {
        switch (kind) {
            case 1:
                final a3.e_2 listener = (a3.e_2) source;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                com.google.ads.mediation.a_2 mapper = (com.google.ads.mediation.a_2) listener.u;
                V4_2 customAd = (V4_2) listener.v;
                // The impression is forwarded if a custom ad is set, or if the mapper has m set.
                // With neither a custom ad nor a mapper, it is only logged.
                if (customAd == null) {
                    if (mapper == null) {
                        z2.g_2.k("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.m) {
                        z2.g_2.d("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                z2.g_2.d("Adapter called onAdImpression.");
                try {
                    ((Wa)listener.t).l();
                }
                catch (RemoteException cause) {
                    z2.g_2.k("#007 Could not call remote method.", cause);
                }
                break;
            case 0:
                break;
        }
    }

    @Override
    public void h() {
        switch (kind) {
            case 1:
                break;
            case 0:
                // Mirrors AppVisibilityListener.h(): mark the banner loaded, then run the pending
                // consent action.
                MyApp app = (MyApp)source;
                app.bannerLoaded = true;
                Action consentForm = app.consentForm;
                if (consentForm != null) {
                    consentForm.execute();
                    break;
                }
                break;
        }
    }

    @Override
    public void j() {
        switch (kind) {
            case 0:
                break;
            case 1:
                a3.e_2 listener = (a3.e_2) source;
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

    @Override
    public void x() {
        switch (kind) {
            case 0:
                break;
            case 1:
                a3.e_2 listener = (a3.e_2) source;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                com.google.ads.mediation.a_2 mapper = (com.google.ads.mediation.a_2) listener.u;
                V4_2 customAd = (V4_2) listener.v;
                // Same rule as impressions, but gated by the mapper's n flag for clicks.
                if (customAd == null) {
                    if (mapper == null) {
                        z2.g_2.k("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.n) {
                        z2.g_2.d("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                z2.g_2.d("Adapter called onAdClicked.");
                try {
                    ((Wa)listener.t).b();
                }
                catch (RemoteException cause) {
                    z2.g_2.k("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    /**
     * The adapter is kept as the target; the listener becomes the source that kind 1 forwards to.
     */
    public AdEventDispatcher(AbstractAdViewAdapter abstractAdViewAdapter, B2.l_2 listener) {
        kind = 1;
        target = abstractAdViewAdapter;
        source = listener;
    }

    /**
     * General form; kind decides what source and target must be.
     */
    public AdEventDispatcher(final Object source, final int kind, final Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }
}
