// Stand-in for the Mobile Ads SDK's AdView: no network; a load shows a plain
// "Ad" label and calls the listener back on the main looper; an empty ad unit id fails the load.
package admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class BannerAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerSize adSize;
    private String adUnitId;
    private AdListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestData request) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            AdListener callback = listener;
            if (TextUtils.isEmpty(adUnitId)) {
                if (callback != null) {
                    callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: missing ad unit id.", LoadAdError.DOMAIN));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (callback != null) {
                callback.onAdLoaded();
            }
        });
    }

    /** Destroys the banner: its content goes and a pending load is dropped. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
