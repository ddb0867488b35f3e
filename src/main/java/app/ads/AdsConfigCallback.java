/*
 * Handles the ads configuration response. It applies the refresh interval and the ad unit ids to
 * MyApp, and starts banner and app-open loading when those ids are present. When the server's
 * versions are higher than the stored ones, it queues fresh ads or category downloads through
 * ResponseHandler. A null body or a network failure changes nothing.
 */
package app.ads;

import com.miravio.birthdaystickerapp.MyApp;

import app.consent.AdsService;

import stickers.AdsConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdsConfigCallback implements Callback {
    public final MyApp app;
    public final AdsService api;

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        t.printStackTrace();
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        final AdsConfig adsConfig = (AdsConfig)response.body();
        if (adsConfig != null) {
            final int refreshInterstitial = adsConfig.getRefreshInterstitial();
            // The same value is kept in memory as the app-open reload delay in seconds and is
            // saved under showInterstitalTimer.
            this.app.delayMillis = refreshInterstitial;
            this.app.prefs.storePrefInt("showInterstitalTimer", refreshInterstitial);
            adsConfig.getRefreshBanner();
            final String admob_id_BANNER = adsConfig.getADMOB_ID_BANNER();
            // The override is stored even when it is null, so a config without a banner id clears
            // any earlier one; the banner is only rebuilt when an id is present.
            this.app.adUnitIdOverride = admob_id_BANNER;
            if (admob_id_BANNER != null) {
                this.app.createBannerAd(app);
            }
            final String admob_id_INTERSTITIAL = adsConfig.getADMOB_ID_INTERSTITIAL();
            // Same pattern as the banner: a null id replaces the old one, but no load is started.
            this.app.appOpenAdUnitId = admob_id_INTERSTITIAL;
            if (admob_id_INTERSTITIAL != null) {
                this.app.loadAppOpenAd();
            }
            // Only the first entry's version counts, and getAds() and getImages() must each have
            // at least one entry or get(0) throws.
            final int version = adsConfig.getAds().get(0).getVersion();
            // Data is refetched only when the server version is higher than the stored one. The
            // new version is saved when the request is queued; ResponseHandler clears it again
            // when the request fails.
            if (version > this.app.prefs.readPrefInt("AdsVersion12")) {
                this.api.getAdsData().enqueue(new ResponseHandler(this.app, 0));
                this.app.prefs.storePrefInt("AdsVersion12", adsConfig.getAds().get(0).getVersion());
            }
            final int version2 = adsConfig.getImages().get(0).getVersion();
            // Example: a server version of 3 against a stored 2 queues the category download and
            // stores 3; a server version of 2 does nothing.
            if (version2 > this.app.prefs.readPrefInt("CategoryVersion12")) {
                this.api.getCategory().enqueue(new ResponseHandler(this.app, 1));
                this.app.prefs.storePrefInt("CategoryVersion12", adsConfig.getImages().get(0).getVersion());
            }
        }
    }

    public AdsConfigCallback(final MyApp app, final AdsService api) {
        this.app = app;
        this.api = api;
    }
}
