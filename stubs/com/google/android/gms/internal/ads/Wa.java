// Stand-in for the Mobile Ads SDK's remote mediation adapter listener: b clicked, c closed,
// l impression, o opened, a failed to load.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Wa {
    void a(p2.j_2 error) throws RemoteException;

    void b() throws RemoteException;

    void c() throws RemoteException;

    void l() throws RemoteException;

    void o() throws RemoteException;
}
