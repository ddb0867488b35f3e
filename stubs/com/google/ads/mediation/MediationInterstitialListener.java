// Stand-in for the Mobile Ads SDK's MediationInterstitialListener.
package com.google.ads.mediation;

public interface MediationInterstitialListener {
}
