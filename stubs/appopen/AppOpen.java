// Stand-in for the Mobile Ads SDK's AppOpenAd: no network; load calls the
// callback back on the main looper with an ad, or with an error for an empty ad unit id.
package appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import admob.AdRequestData;
import admob.LoadAdError;

import com.google.android.gms.internal.ads.AppOpenAdImpl;

public abstract class AppOpen {
    protected AppOpen(String adUnitId) {
    }

    public static void load(Context context, String adUnitId, AdRequestData request, AppOpenLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: missing ad unit id.", LoadAdError.DOMAIN));
            } else {
                callback.onAdLoaded(new AppOpenAdImpl(adUnitId));
            }
        });
    }
}
