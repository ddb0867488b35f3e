// Stand-in for the Mobile Ads SDK's Dagger provider.
package com.google.android.gms.internal.ads;

public interface Provider {
}
