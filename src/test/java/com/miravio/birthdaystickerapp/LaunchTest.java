/*
 * Covers start-up through the splash: the offline delay before home, an online start against the
 * stub server that applies and caches remote config, a failed category request leaving its version
 * at 0 so it is asked again, and how home chooses between cached and bundled packs. startOnline
 * points the app.api.baseUrl property at the stub server. It polls until both the home intent and
 * a caller-given condition hold, then always restores the property and stops the server.
 */
package com.miravio.birthdaystickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;

import app.consent.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stickers.StickerPackJson;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void offlineSplashWaitsTwoSecondsThenOpensHome() {
        // Empty network capabilities make the device look offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        long start = SystemClock.uptimeMillis();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Advances the looper to 1 ms short of 2 s after a start time taken before the build, so
        // nothing has started yet; 20 ms more crosses the 2 s mark, and the splash opens home and
        // finishes.
        ShadowLooper.idleMainLooper(start + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Starts the app online against the stub server on data until done holds (5 s at most); the home intent. */
    private Intent startOnline(File data, BooleanSupplier done) throws Exception {
        ApiStubServer server = new ApiStubServer(data);
        // The earlier value, or the built-in endpoint when it is unset, is restored in finally, so
        // later tests see the original URL.
        String given = System.getProperty("app.api.baseUrl", DataManager.API_ENDPOINT);
        System.setProperty("app.api.baseUrl", server.baseUrl());
        try {
            Robolectric.buildActivity(ActivitySplash.class).setup();
            Intent home = null;
            // Up to 100 rounds of 50 ms, about 5 s. The first started intent is kept once seen,
            // and the loop keeps running until done also holds.
            for (int i = 0; i < 100 && (home == null || !done.getAsBoolean()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                home = home == null ? nextStarted() : home;
            }
            return home;
        } finally {
            System.setProperty("app.api.baseUrl", given);
            server.stop();
        }
    }

    @Test
    public void onlineStartAppliesAndCachesRemoteConfig() throws Exception {
        DataManager prefs = new DataManager(app);
        // Waits until both the category JSON and the ads JSON are cached in preferences.
        Intent home = startOnline(new File("stubs/stubserver/data"), () -> !prefs.readPrefString(DataManager.CATEGORYDATA).isEmpty() && !prefs.readPrefString(DataManager.ADSDATA).isEmpty());
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals(60, app.delayMillis);
        assertEquals("ad-unit-remote-banner", app.adUnitIdOverride);
        assertEquals(2, prefs.readPrefInt(DataManager.ADSVERSION));
        assertEquals("admob", app.adsData.get(2).getBannerType());
        assertTrue(prefs.readPrefString(DataManager.CATEGORYDATA).contains("Confetti"));
        // Home built from the handed-over intent reads the cached categories: two entries, with
        // Confetti second.
        ActivityHome screen = Robolectric.buildActivity(ActivityHome.class, home).setup().get();
        assertEquals(2, screen.categories.size());
        assertEquals("Confetti", ((StickerPackJson) screen.categories.get(1)).getIdentifier());
    }

    @Test
    public void failedCategoryRequestIsAskedAgainAtNextStart() throws Exception {
        // A temporary copy of the stub data keeps the config and ads files but replaces
        // Category.json with text that does not parse as a list.
        File data = Files.createTempDirectory("api").toFile();
        for (String name : new String[] {"AppLiveData.json", "AdsData.json"}) {
            Files.copy(new File("stubs/stubserver/data", name).toPath(), new File(data, name).toPath());
        }
        Files.write(new File(data, "Category.json").toPath(), "{not a list".getBytes(StandardCharsets.UTF_8));
        DataManager prefs = new DataManager(app);
        // The version is stored when the request is queued, before the ads data comes.
        startOnline(data, () -> !prefs.readPrefString(DataManager.ADSDATA).isEmpty() && prefs.readPrefInt(DataManager.CATEGORYVERSION) == 0);
        // The ads data still arrives, while the category version ends at 0 after the failed parse,
        // so the next start requests the categories again.
        assertEquals(2, prefs.readPrefInt(DataManager.ADSVERSION));
        assertEquals(0, prefs.readPrefInt(DataManager.CATEGORYVERSION));
    }

    @Test
    public void homeListFiltersByLanguageAndFallsBackToBundledPacks() {
        DataManager prefs = new DataManager(app);
        // A cached list with one English and one Spanish pack; under the default English locale
        // only A is kept, and the empty view stays hidden.
        prefs.storePrefString(DataManager.CATEGORYDATA, "[{\"identifier\":\"A\",\"name\":{\"en\":\"A\"},\"packurl\":\"x\",\"stickers\":[]},"
                + "{\"identifier\":\"B\",\"name\":{\"es\":\"B\"},\"packurl\":\"x\",\"stickers\":[]}]");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals(1, home.categories.size());
        assertEquals(1, home.categoryAdapter.getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.empty_view).getVisibility());

        // An empty cache, text that does not parse, and a list with no pack in the device language
        // each fall back to the four bundled packs, with BirthdayCake first.
        for (String cache : new String[] {"", "{not a list", "[{\"identifier\":\"B\",\"name\":{\"es\":\"B\"},\"packurl\":\"x\",\"stickers\":[]}]"}) {
            prefs.storePrefString(DataManager.CATEGORYDATA, cache);
            home = Robolectric.buildActivity(ActivityHome.class).setup().get();
            assertEquals(4, home.categories.size());
            assertEquals("BirthdayCake", ((StickerPackJson) home.categories.get(0)).getIdentifier());
        }
    }
}
