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
import java.util.concurrent.TimeUnit;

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
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        long start = SystemClock.uptimeMillis();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ShadowLooper.idleMainLooper(start + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineStartAppliesAndCachesRemoteConfig() throws Exception {
        ApiStubServer server = new ApiStubServer(new File("stubs/stubserver/data"));
        String given = System.getProperty("app.api.baseUrl", DataManager.API_ENDPOINT);
        System.setProperty("app.api.baseUrl", server.baseUrl());
        try {
            Robolectric.buildActivity(ActivitySplash.class).setup();
            DataManager prefs = new DataManager(app);
            Intent home = null;
            for (int i = 0; i < 100 && (home == null || prefs.readPrefString(DataManager.CATEGORYDATA).isEmpty() || prefs.readPrefString(DataManager.ADSDATA).isEmpty()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                home = home == null ? nextStarted() : home;
            }
            assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
            assertEquals(60, app.delayMillis);
            assertEquals("ad-unit-remote-banner", app.adUnitIdOverride);
            assertEquals(2, prefs.readPrefInt(DataManager.ADSVERSION));
            assertEquals("admob", app.adsData.get(2).getBannerType());
            assertTrue(prefs.readPrefString(DataManager.CATEGORYDATA).contains("Confetti"));
            ActivityHome screen = Robolectric.buildActivity(ActivityHome.class, home).setup().get();
            assertEquals(2, screen.categories.size());
            assertEquals("Confetti", ((StickerPackJson) screen.categories.get(1)).getIdentifier());
        } finally {
            System.setProperty("app.api.baseUrl", given);
            server.stop();
        }
    }

    @Test
    public void homeListFiltersByLanguageAndFallsBackToBundledPacks() {
        DataManager prefs = new DataManager(app);
        prefs.storePrefString(DataManager.CATEGORYDATA, "[{\"identifier\":\"A\",\"name\":{\"en\":\"A\"},\"packurl\":\"x\",\"stickers\":[]},"
                + "{\"identifier\":\"B\",\"name\":{\"es\":\"B\"},\"packurl\":\"x\",\"stickers\":[]}]");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals(1, home.categories.size());
        assertEquals(1, home.categoryAdapter.getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.empty_view).getVisibility());

        for (String cache : new String[] {"", "{not a list", "[{\"identifier\":\"B\",\"name\":{\"es\":\"B\"},\"packurl\":\"x\",\"stickers\":[]}]"}) {
            prefs.storePrefString(DataManager.CATEGORYDATA, cache);
            home = Robolectric.buildActivity(ActivityHome.class).setup().get();
            assertEquals(4, home.categories.size());
            assertEquals("BirthdayCake", ((StickerPackJson) home.categories.get(0)).getIdentifier());
        }
    }
}
