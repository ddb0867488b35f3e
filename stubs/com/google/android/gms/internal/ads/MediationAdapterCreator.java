// Stand-in for the Mobile Ads SDK's mediation adapter creator: no mediation adapters here.
package com.google.android.gms.internal.ads;

public final class MediationAdapterCreator {
}
