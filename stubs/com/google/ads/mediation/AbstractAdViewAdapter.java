// Stand-in for the Mobile Ads SDK's AbstractAdViewAdapter (the AdMob mediation adapter).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
