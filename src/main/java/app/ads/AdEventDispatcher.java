/*
 * Routes banner AdListener events to one of two behaviours, chosen by kind when the object is
 * built. For the app's own banner, load results update MyApp.bannerLoaded and run the pending
 * consent action, and a failure at once asks MyApp to build a new banner. For mediation, open,
 * close, click and impression events are relayed to the listener's remoteListener on the main
 * thread, and a RemoteException is only logged. Mediation load failures are handed to the listener
 * itself. An event with no case for the current kind is ignored, so each instance reacts only to
 * its own subset.
 */
package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import adlog.AdLogger;
import admob.AdListener;
import admob.LoadAdError;

import android.app.Activity;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.MediationAdapterListener;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.NativeAdMapper;
import com.google.android.gms.internal.ads.AdFailureReceiver;
import com.google.android.gms.internal.ads.NativeCustomTemplateAd;
import com.miravio.birthdaystickerapp.MyApp;

/**
 * Kind 0 is the banner listener (source MyApp, target Activity); kind 1 forwards to a
 * MediationAdapterListener source; other kinds in onAdFailedToLoad() expect an AdFailureReceiver
 * source and a String target.
 */
public final class AdEventDispatcher extends AdListener {
    /**
     * Set once in the constructor and never changed; every callback switches on it to pick its
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Each branch casts target and source to the types its kind expects, so a mismatched pairing
     * only surfaces as a ClassCastException when that event arrives.
     */
    public final Object source;

    private final void doNothing() {}

    @Override
    public void onAdClosed() {
        switch (kind) {
            case 0:
                break;
            case 1:
                MediationAdapterListener listener = (MediationAdapterListener) source;
                // checkMainThread fails fast when called off the main thread, so the remote call
                // below is only ever made from the UI thread.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdClosed.");
                try {
                    listener.remoteListener.onAdClosed();
                }
                catch (RemoteException cause) {
                    // A failed remote call is logged and swallowed, so the close event is lost
                    // without being retried.
                    AdLogger.error("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        switch (kind) {
            case 0:
                MyApp app = (MyApp)source;
                // The flag is cleared before the consent action runs, so that action sees the
                // banner as not loaded.
                app.bannerLoaded = false;
                Action consentForm = app.consentForm;
                if (consentForm != null) {
                    consentForm.execute();
                }
                // Asks for a replacement banner right after the failure, using the activity's
                // application context; this method adds no delay and keeps no retry count.
                app.createBannerAd(((Activity)target).getApplicationContext());
                break;
            default:
                // Any kind other than 0 and 1 formats the error and logs it together with the
                // String target.
                final String message = AdFailureReceiver.formatError(error);
                ((AdFailureReceiver)source).logFailure(message, (String)target);
                break;
            case 1:
                ((MediationAdapterListener) source).onAdFailedToLoad(error);
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            case 1:
                final MediationAdapterListener listener = (MediationAdapterListener) source;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                NativeAdMapper mapper = (NativeAdMapper) listener.nativeAdMapper;
                NativeCustomTemplateAd customAd = (NativeCustomTemplateAd) listener.customNativeAd;
                // A custom native ad always gets the impression forwarded. Without one, forwarding
                // needs a mapper that has opted into overriding impression recording.
                if (customAd == null) {
                    // Neither a custom ad nor a mapper is present, so there is nothing to check
                    // against; the event is logged as an error and dropped.
                    if (mapper == null) {
                        AdLogger.error("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.overrideImpressionRecording) {
                        AdLogger.debug("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                AdLogger.debug("Adapter called onAdImpression.");
                try {
                    listener.remoteListener.onAdImpression();
                }
                catch (RemoteException cause) {
                    AdLogger.error("#007 Could not call remote method.", cause);
                }
                break;
            // Banner impressions for kind 0 are not reported anywhere.
            case 0:
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (kind) {
            case 1:
                // Mediation load success is not relayed from this callback.
                break;
            case 0:
                // Mirrors AppVisibilityListener.onAdLoaded(): mark the banner loaded, then run the pending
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
    public void onAdOpened() {
        switch (kind) {
            case 0:
                break;
            case 1:
                MediationAdapterListener listener = (MediationAdapterListener) source;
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

    @Override
    public void onAdClicked() {
        switch (kind) {
            case 0:
                break;
            case 1:
                MediationAdapterListener listener = (MediationAdapterListener) source;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                NativeAdMapper mapper = (NativeAdMapper) listener.nativeAdMapper;
                NativeCustomTemplateAd customAd = (NativeCustomTemplateAd) listener.customNativeAd;
                // Same gate as in onAdImpression, but on overrideClickHandling. For example, with
                // customAd null and a mapper whose overrideClickHandling is false, only a debug
                // line is written and no click reaches remoteListener.
                if (customAd == null) {
                    if (mapper == null) {
                        AdLogger.error("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.overrideClickHandling) {
                        AdLogger.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                AdLogger.debug("Adapter called onAdClicked.");
                try {
                    listener.remoteListener.onAdClicked();
                }
                catch (RemoteException cause) {
                    AdLogger.error("#007 Could not call remote method.", cause);
                }
                break;
        }
    }

    /**
     * Mediation constructor: fixes kind at 1 and keeps the adapter as target and the listener as
     * source, which the callbacks then cast to MediationAdapterListener.
     */
    public AdEventDispatcher(AbstractAdViewAdapter abstractAdViewAdapter, MediationBannerListener listener) {
        kind = 1;
        target = abstractAdViewAdapter;
        source = listener;
    }

    /**
     * Arguments come in the order source, kind, target. Nothing checks that the objects suit kind,
     * so a wrong pairing fails only later, inside a callback.
     */
    public AdEventDispatcher(final Object source, final int kind, final Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }
}
