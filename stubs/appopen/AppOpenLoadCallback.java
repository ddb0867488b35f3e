// Stand-in for the Mobile Ads SDK's AppOpenAdLoadCallback.
package appopen;

import admob.LoadAdError;

public abstract class AppOpenLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
