// Stand-in for the Mobile Ads SDK's mediation listener: forwards adapter events to the
// remote listener; nativeAdMapper and customNativeAd are the native ad's mapper and custom ad.
package com.google.ads.mediation;

import adlog.AdLogger;
import admob.LoadAdError;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.RemoteMediationListener;

public final class MediationAdapterListener implements MediationBannerListener, MediationInterstitialListener {
    public final RemoteMediationListener remoteListener;
    public Object nativeAdMapper;
    public Object customNativeAd;

    public MediationAdapterListener(RemoteMediationListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.debug("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: "
                + error.message + ". ErrorDomain: " + error.domain);
        try {
            remoteListener.onAdFailedToLoad(error);
        } catch (RemoteException cause) {
            AdLogger.error("#007 Could not call remote method.", cause);
        }
    }
}
