/*
 * Drives the application's ad handling through Robolectric activities and the main looper: the
 * banner placed in the home screen's bottom layout, app-open ad reloads and their timed
 * rescheduling, release when home is destroyed, load failures, and interstitials per screen entry.
 * Each test reads and sets MyApp's fields directly and advances the main looper by hand, because
 * banner loads are posted to that looper rather than run inline. State set in one step, such as
 * delayMillis or appOpenAdUnitId, carries into the later steps of the same test.
 */
package com.miravio.birthdaystickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.LinearLayout;

import admob.BannerAdView;
import admob.BannerSize;
import admob.LoadAdError;
import adsinit.AdsInitManager;
import app.ads.AdEventDispatcher;
import com.google.android.gms.internal.ads.AppOpenAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stickers.AdScreenConfig;

@RunWith(RobolectricTestRunner.class)
public class MyAppAdsTest {
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    /**
     * Runs only the tasks already due on the main looper; delayed tasks wait for idleFor, which
     * the reload checks use to step through time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeBannerAppOpenReloadAndRelease() {
        // setup() takes the activity through create, start and resume before the ads are started.
        ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class).setup();
        app.initializeAds(home.get());
        // The banner's load is posted, so bannerLoaded and the attached view are only checked
        // after this idle.
        idle();
        LinearLayout bottom = home.get().findViewById(R.id.bottom_adview_layout);
        BannerAdView banner = app.adView;
        assertTrue(app.bannerLoaded);
        assertSame(banner, bottom.getChildAt(0));
        // After initialization an app-open ad is held, the initializing flag is set and the shared
        // AdsInitManager reports itself initialized.
        assertTrue(app.appOpenAd instanceof AppOpenAdImpl && app.adsInitializing && AdsInitManager.getInstance().initialized);
        // no_ads and non-admob entries show nothing
        AdScreenConfig other = new AdScreenConfig();
        other.setScreenName("other");
        other.setBannerType("facebook");
        app.adsData.add(other);
        LinearLayout box = new LinearLayout(app);
        app.showBannerAd(home.get(), box, "addpack");
        app.showBannerAd(home.get(), box, "other");
        // Neither screen name may add a view to box.
        assertEquals(0, box.getChildCount());
        // a dismissed app-open ad is replaced now and again after delayMillis seconds
        app.delayMillis = 30;
        AppOpenAdImpl shown = (AppOpenAdImpl) app.appOpenAd;
        // Fires the dismiss callback that the app registered on the shown ad, reached through the
        // ad's remoteAd chain; appOpenAd is cleared at once, while the replacement arrives only
        // after idle().
        shown.remoteAd.callback.callback.onAdDismissedFullScreenContent();
        assertNull(app.appOpenAd);
        idle();
        assertTrue(app.appOpenAd instanceof AppOpenAdImpl && app.appOpenAd != shown);
        // With delayMillis 30, idling 29 s leaves loadRunnable queued; the next second reaches the
        // 30 s mark, so it runs and is no longer among the handler's callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(app.handler.hasCallbacks(app.loadRunnable));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(app.handler.hasCallbacks(app.loadRunnable));
        // leaving home releases the banner and the pending app-open reload
        shown = (AppOpenAdImpl) app.appOpenAd;
        // The failed-to-show callback is fired, then idle() lets any immediate reload finish
        // before home is torn down.
        shown.remoteAd.callback.callback.onAdFailedToShowFullScreenContent();
        idle();
        // The assertions below expect destroy to empty the banner, clear adView, bannerLoaded and
        // appOpenAd, and set adsStopped.
        home.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
        assertTrue(app.adView == null && !app.bannerLoaded && app.appOpenAd == null && app.adsStopped);
        assertFalse(app.handler.hasCallbacks(app.loadRunnable));
    }

    @Test
    public void loadFailures() {
        // initializeAds is not called here; setup() plus idle() alone is expected to leave a
        // banner in app.adView.
        ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class).setup();
        idle();
        LinearLayout bottom = home.get().findViewById(R.id.bottom_adview_layout);
        BannerAdView failed = app.adView;
        // a failed banner is replaced by the standard top banner, shown once it loads
        new AdEventDispatcher(app, 0, home.get()).onAdFailedToLoad(new LoadAdError(3, "No fill", LoadAdError.DOMAIN));
        assertFalse(app.bannerLoaded);
        assertNotSame(failed, app.adView);
        assertSame(BannerSize.standardBanner, app.adView.getAdSize());
        // The replacement's load is posted to the main looper, so bannerLoaded stays false until
        // this idle runs it.
        idle();
        assertTrue(app.bannerLoaded);
        assertSame(app.adView, bottom.getChildAt(0));
        // a failed app-open load leaves no ad
        app.appOpenAdUnitId = "";
        app.loadAppOpenAd();
        idle();
        assertTrue(app.appOpenAd == null && !app.adsInitializing);
    }

    @Test
    public void interstitialPerMatchingEntry() {
        // A plain Activity is enough, since only the dialogs it shows are checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.showInterstitialAd(activity, "home");
        idle();
        // The "home" entry is expected to show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        app.showInterstitialAd(activity, "stickers");
        idle();
        // For "stickers" a ProgressDialog appears first; one more second of looper time replaces
        // it with the ad's own dialog, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertFalse(ad instanceof ProgressDialog);
        assertTrue(ad.isShowing());
    }
}
