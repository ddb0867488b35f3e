// Stand-in for the Mobile Ads SDK's remote mediation adapter listener.
package com.google.android.gms.internal.ads;

import admob.LoadAdError;

import android.os.RemoteException;

public interface RemoteMediationListener {
    void onAdFailedToLoad(LoadAdError error) throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
