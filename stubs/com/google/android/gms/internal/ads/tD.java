// Stand-in for the Mobile Ads SDK's Dagger factory: f() gives the provided object.
package com.google.android.gms.internal.ads;

public interface tD {
    Object f();
}
