// Stand-in for the Mobile Ads SDK's remote mediation adapter listener: b clicked, c closed,
// l impression, o opened, a failed to load.
package com.google.android.gms.internal.ads;

import admob.LoadAdError;

import android.os.RemoteException;

public interface Wa {
    void a(LoadAdError error) throws RemoteException;

    void b() throws RemoteException;

    void c() throws RemoteException;

    void l() throws RemoteException;

    void o() throws RemoteException;
}
