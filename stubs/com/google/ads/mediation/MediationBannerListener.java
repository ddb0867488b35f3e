// Stand-in for the Mobile Ads SDK's MediationBannerListener.
package com.google.ads.mediation;

public interface MediationBannerListener {
}
