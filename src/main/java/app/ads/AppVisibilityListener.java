/*
 * Banner AdListener that records in MyApp.bannerLoaded whether the last load succeeded. In both
 * cases it runs the pending consent action if one is set. Unlike AdEventDispatcher kind 0, a
 * failure does not ask for a new banner.
 */
package app.ads;

import admob.AdListener;
import admob.LoadAdError;

import com.miravio.birthdaystickerapp.MyApp;

public final class AppVisibilityListener extends AdListener {
    public final MyApp app;

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        app.bannerLoaded = false;
        Action consentForm = app.consentForm;
        if (consentForm != null) {
            consentForm.execute();
        }
    }

    @Override
    public final void onAdLoaded() {
        app.bannerLoaded = true;
        Action consentForm = app.consentForm;
        if (consentForm != null) {
            consentForm.execute();
        }
    }

    public AppVisibilityListener(final MyApp app) {
        this.app = app;
    }
}
