/*
 * Drives the home screen under Robolectric: the first-launch notification prompt, each
 * options-menu action and the intent it starts, the consent entry under a German locale, search
 * filtering, pull-to-refresh against a local stub server, the exit dialog on back, and taps on
 * pack rows including the ad row. The helpers build the activity and drain the main looper, take
 * the next started intent from the application shadow, press buttons on the latest dialog, and lay
 * out the list so rows exist. Dialog and started-intent records are shared Robolectric state, so
 * each check reads them right after the action that produced them.
 */
package com.miravio.birthdaystickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.consent.StickerPackRegistry;
import app.stickers.viewholder.PackViewHolder;

import app.consent.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {
    /**
     * Builds the activity through to resumed, then drains the main looper so posted work, such as
     * the first-launch dialog, has run before the test looks.
     */
    private static ActivityHome home() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * Takes the next intent from Robolectric's record of started activities and consumes it, so
     * each call pairs with one earlier action in order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Presses a button on the most recent dialog, which must be an AppCompat AlertDialog, then
     * drains the looper so the click handler's follow-up work runs.
     */
    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Measures and lays out the list at 1080x4000 px so the adapter binds rows; without a layout
     * pass, findViewHolderForAdapterPosition finds no holder for the asked position.
     */
    private static PackViewHolder row(ActivityHome home, int position) {
        RecyclerView list = home.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (PackViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void menuItemsAndFirstLaunchNotificationDialog() {
        ActivityHome home = home();
        // On first launch the notification prompt appears, and its positive button leads to a
        // POST_NOTIFICATIONS permission request.
        assertEquals(home.getString(R.string.notification_allow_msg), message(ShadowDialog.getLatestDialog()));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Rate and share both use a store listing URL built from the app's own package name.
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(store, next().getDataString());
        shadowOf(home).clickMenuItem(R.id.more_app);
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        shadowOf(home).clickMenuItem(R.id.about_us);
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        shadowOf(home).clickMenuItem(R.id.check_new_updates);
        assertEquals(home.getString(R.string.more_app_play_store), next().getDataString());
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a chooser, and the intent wrapped inside it carries the listing URL as its
        // text.
        assertEquals(store, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(home).clickMenuItem(R.id.help);
        assertEquals(home.getString(R.string.help_msg), message(ShadowDialog.getLatestDialog()));
        shadowOf(home).clickMenuItem(R.id.allow_notification);
        assertEquals(home.getString(R.string.notification_allow_msg), message(ShadowDialog.getLatestDialog()));
        // The first-launch dialog shows once.
        ShadowDialog.reset();
        home();
        // Null here relies on the reset above having cleared the earlier dialogs, so it shows that
        // the second build opened none.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void manageConsentFormClosedInitializesAds() {
        // A German locale brings in the consent flow; the splash's dialog is dismissed so home can
        // be built, and home then shows the gdpr menu item.
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        ActivityHome home = home();
        MyApp app = home.app;
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.gdpr).isVisible());
        shadowOf(home).clickMenuItem(R.id.gdpr);
        ShadowLooper.idleMainLooper();
        // While the consent form is open, the app handler has no ad-loading runnable queued.
        assertFalse(app.handler.hasCallbacks(app.loadRunnable));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the form is closed with the negative button, running one main-looper task is
        // enough for the ad load runnable to be posted to the app handler.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(app.handler.hasCallbacks(app.loadRunnable));
    }

    @Test
    public void searchRefreshAndBackPress() throws Exception {
        ActivityHome home = home();
        SearchView search = (SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.search_myActionButton1).getActionView();
        search.setQuery("party", false);
        // The query "party" narrows the four entries to two, and an empty query brings all four
        // back.
        assertEquals(2, home.categoryAdapter.getItemCount());
        search.setQuery("", false);
        assertEquals(4, home.categoryAdapter.getItemCount());

        // Points the app at a local stub server through the app.api.baseUrl property, keeping the
        // earlier value, or the built-in endpoint, so it can be put back afterwards.
        ApiStubServer server = new ApiStubServer(new File("stubs/stubserver/data"));
        String given = System.getProperty("app.api.baseUrl", DataManager.API_ENDPOINT);
        System.setProperty("app.api.baseUrl", server.baseUrl());
        SwipeRefreshLayout swipe = home.swipeRefreshLayout;
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Polls up to 30 rounds of 100 ms, about 3 s, until the list leaves its four starting
        // entries; the fetch takes real time, so the loop sleeps as well as draining the looper.
        for (int i = 0; i < 30 && home.categories.size() == 4; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        server.stop();
        System.setProperty("app.api.baseUrl", given);
        assertEquals(2, home.categoryAdapter.getItemCount());
        // Advancing looper time by 2 s lets delayed work stop the refresh spinner.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(swipe.isRefreshing());

        // Back opens an exit dialog: its negative button opens the store listing and keeps the
        // activity, and its positive button finishes it.
        home.getOnBackPressedDispatcher().onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), next().getDataString());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void packTapsAndInstallResult() {
        ActivityHome home = home();
        // A list shown anew (as after a refresh) binds new rows: the ad entry's banner fills its
        // row at the ad's 320x50 ratio from that first bind.
        home.showCategories(home.categories);
        // Position 3 is the ad entry after the three packs. Its banner height is width*50/320 in
        // integer division; for example, a 1080 px wide image gives 168 px.
        PackViewHolder ad = row(home, 3);
        assertTrue(ad.adImage.getHeight() > 0);
        assertEquals(ad.adImage.getWidth() * 50 / 320, ad.adImage.getHeight());
        // Reset so that later dialog checks see only dialogs raised by the taps below.
        ShadowDialog.reset();
        ((SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.search_myActionButton1).getActionView()).setQuery("party", false);
        // Tapping the first filtered pack's action shows the empty view while the pack loads.
        // After 50 ms of looper time the view hides, the pack is registered with three stickers,
        // and an add intent is started for a result.
        row(home, 0).actionButton.performClick();
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, home.emptyView.getVisibility());
        assertEquals(3, StickerPackRegistry.getStickerPackById("PartyTime").getStickers().size());
        Intent add = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("PartyTime", add.getStringExtra("sticker_pack_id"));

        // A second tap on the already loaded pack starts the add intent again at once.
        row(home, 0).actionButton.performClick();
        assertEquals("PartyTime", shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack_id"));
        // An OK result for the add request brings up a progress dialog.
        shadowOf(home).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);

        // In the filtered list, row 1 links to another app's store page, while row 0 opens the
        // details activity with the pack id in the "position" extra.
        row(home, 1).detailsArea.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.miravio.partyplanner", next().getDataString());
        row(home, 0).detailsArea.performClick();
        Intent details = next();
        assertEquals(ActivityStickerPackDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("PartyTime", details.getStringExtra("position"));
    }
}
