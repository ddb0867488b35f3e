/*
 * Runs the app once from its launcher intent and prints a summary of the home screen instead of
 * asserting. It can start the stub server and set app.api.baseUrl. It then starts the splash,
 * waits for the activity the splash hands over to, and builds home from that intent. After letting
 * home settle, it lays out the list and prints each row, whether the empty view is shown, and the
 * visible menu titles.
 */
package com.miravio.birthdaystickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.ApiStubServer;

/**
 * The start command (README): the host creates MyApp and launches the launcher activity through
 * the manifest, lets the splash hand over to home, and prints what the home screen shows. With
 * -Dapp.api=stub the app is pointed at the stub server in stubs/ (127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The stub server is started only when app.api is "stub"; otherwise the base URL property
        // is left as it is.
        ApiStubServer server = null;
        if ("stub".equals(System.getProperty("app.api"))) {
            server = new ApiStubServer(new File("stubs/stubserver/data"));
            System.setProperty("app.api.baseUrl", server.baseUrl());
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        Intent next = null;
        // Up to 50 rounds, each with 100 ms of real time and 100 ms of looper time, give the
        // splash's delayed handover a chance to fire; about 5 s in all.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("Splash handed over to: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
        // Twenty rounds, about 2 s, let home load and bind its list before it is laid out.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Lays out the list at 1080x1920 px so rows are bound; only the rows that fit are printed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("Home screen: " + home.getSupportActionBar().getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.sticker_pack_title);
            TextView publisher = row.findViewById(R.id.sticker_pack_publisher);
            // A row counts as the ad entry when its ad label is visible, and only pack rows print
            // a title and publisher.
            boolean ad = row.findViewById(R.id.ad_label).getVisibility() == View.VISIBLE;
            System.out.println(ad ? "  ad entry" : "  pack: " + title.getText() + " by " + publisher.getText());
        }
        System.out.println("  empty view shown: " + (home.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
        Menu menu = shadowOf(home).getOptionsMenu();
        StringBuilder items = new StringBuilder();
        // Only visible items are listed, and a null menu gives an empty list.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println("  menu: " + items);
        // Stops the stub server if one was started.
        if (server != null) {
            server.stop();
        }
    }
}
