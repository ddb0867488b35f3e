/*
 * Home screen that lists sticker categories and hosts the banner, the menu and the notification
 * prompt. onCreate reads the cached category JSON from preferences and drops entries that have
 * neither an English nor a device-language name. It falls back to the bundled Category.json when
 * nothing usable remains, and showCategories binds the result to a RecyclerView. onResume loads or
 * shows the banner each time the screen returns, and onMenuOpened and onPanelClosed hide and
 * restore its container. Consent changes reach onConsentUpdated, which starts ad setup through the
 * shared MyApp instance whose ad state onDestroy releases.
 */
package com.miravio.birthdaystickerapp;


import app.ads.BackPressedDispatcherEntry;
import app.ads.ButtonClickListener;
import app.ads.DismissDialogListener;
import app.ads.HomeActivityListener;
import app.ads.HomeBannerListener;
import app.ads.HomeLayoutListener;
import app.ads.HomePermissionClickListener;
import app.ads.NoOpClickListener;

import app.consent.ConsentManager;
import app.consent.ConsentUpdateListener;
import app.consent.DataManager;

import app.stickers.ui.PackListAdapter;

import stickers.StickerPack;
import stickers.StickerPackJson;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import admob.BannerAdView;

public class ActivityHome extends AppCompatActivity implements ConsentUpdateListener {
    public final Gson gson = new Gson();
    public AlertDialog.Builder dialogBuilder;
    public ActivityHome activity;
    public MyApp app;
    public LinearLayoutManager layoutManager = null;
    public RecyclerView recyclerView = null;
    public RelativeLayout emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public List categories;
    public PackListAdapter categoryAdapter;
    public ArrayList categoryItems;
    /**
     * Both launchers are registered during field initialization, before the activity reaches
     * STARTED, as AndroidX requires; registering later, for example in a click handler, throws.
     * Their results go to HomeActivityListener with codes 1 and 2, apart from code 0, which
     * onCreate uses for the swipe refresh.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new HomeActivityListener(this, 1));
    public final ActivityResultLauncher stickerInstallLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HomeActivityListener(this, 2));

    @Override
    public final void onConsentUpdated() {
        // activity is assigned in onCreate, so this callback depends on onCreate having run first.
        app.initializeAds(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        activity = this;
        app = (MyApp) getApplication();
        DataManager dataManager = new DataManager(this);

        // The stored flag limits the automatic prompt to one showing while the preference stays
        // set; the allow_notification menu item can open it again later.
        if (Build.VERSION.SDK_INT >= 33 && !dataManager.readPrefBoolean("notification_requested")) {
            showNotificationDialog();
            dataManager.storePrefBoolean("notification_requested", true);
        }

        Type listType = new CategoryListTypeToken().getType();
        try {
            // Gson returns null for a missing cache string and a malformed one lands in the catch,
            // so both leave categories null and lead to the asset fallback below.
            categories = gson.fromJson(dataManager.readPrefString("CategoryData12"), listType);
        } catch (JsonSyntaxException malformed) {
            categories = null;
        }
        if (categories != null) {
            int i = 0;
            // Removing at i and then decrementing keeps the index on the element that shifted into
            // that slot: with [A, B, C] where B lacks both names, i returns to 1 and the next pass
            // checks C.
            while (i < categories.size()) {
                if (!((StickerPackJson) categories.get(i)).getName().containsKey("en") && !((StickerPackJson) categories.get(i)).getName().containsKey(Locale.getDefault().getLanguage())) {
                    categories.remove(i);
                    i--;
                }
                i++;
            }
            // showCategories ignores an empty list, so a cache whose entries were all filtered out
            // binds nothing here and is replaced by the fallback below.
            showCategories(categories);
        }
        // Covers a null cache, a parse failure and a list emptied by the filter by loading
        // Category.json through MyApp.readAsset; the bundled list is bound without the language
        // filter.
        if (categories == null || categories.isEmpty() || categories.equals("")) {
            categories = gson.fromJson(app.readAsset("Category.json"), listType);
            showCategories(categories);
        }
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new HomeActivityListener(this, 0));
        app.consentInfo = new HomeBannerListener(this);
        getOnBackPressedDispatcher().addCallback(this, new BackPressedDispatcherEntry(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // The item is shown only on API 33 and above while the permission is not granted.
        menu.findItem(R.id.allow_notification).setVisible(!(Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED));
        // gdpr is hidden when ConsentManager says the consent entry should not be offered. Without
        // a network, both gdpr and check_new_updates are hidden.
        if (!ConsentManager.shouldShowManageConsent(activity)) {
            menu.findItem(R.id.gdpr).setVisible(false);
        }
        if (!app.isNetworkAvailable()) {
            menu.findItem(R.id.gdpr).setVisible(false);
            menu.findItem(R.id.check_new_updates).setVisible(false);
        }
        ((SearchView) menu.findItem(R.id.search_myActionButton1).getActionView()).setOnQueryTextListener(new HomeBannerListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner and the pending ad state held by the application.
        MyApp myApp = app;
        BannerAdView bannerAdView = myApp.adView;
        if (bannerAdView != null) {
            bannerAdView.destroy();
            myApp.adView = null;
            myApp.bannerLoaded = false;
        }
        // Dropping the app-open ad also removes any pending loadRunnable from the shared handler,
        // so a scheduled load does not run after this screen is destroyed, and adsStopped records
        // that.
        if (myApp.appOpenAd != null) {
            myApp.appOpenAd = null;
            myApp.adsInitializing = false;
            myApp.handler.removeCallbacks(myApp.loadRunnable);
            myApp.adsStopped = true;
        }
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        // The banner stays hidden while the menu is open, and onPanelClosed shows it again.
        findViewById(R.id.bottom_adview_layout).setVisibility(View.GONE);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each id is tested in its own if. Every path ends at return false, so the selection is
        // never reported as consumed here.
        if (menuItem.getItemId() == R.id.rate) {
            rateApp();
        }
        if (menuItem.getItemId() == R.id.more_app) {
            // The try keeps a device with no activity for the VIEW intent from crashing; the
            // exception is only printed.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (menuItem.getItemId() == R.id.about_us) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/samplestudio")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (menuItem.getItemId() == R.id.help) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.help);
            builder.setMessage(getString(R.string.help_msg));
            builder.setPositiveButton("ok", new ButtonClickListener(0));
            builder.create().show();
        }
        if (menuItem.getItemId() == R.id.share) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.shareSubject));
            // The shared text is the store details address built from this app's own package name.
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_with)));
        }
        if (menuItem.getItemId() == R.id.check_new_updates) {
            String open = getString(R.string.more_app_play_store);
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(open)));
            } catch (Exception unused) {
            }
        }
        if (menuItem.getItemId() == R.id.gdpr) {
            ConsentManager.showConsentForm(activity);
        }
        if (menuItem.getItemId() == R.id.allow_notification) {
            showNotificationDialog();
        }
        return false;
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        findViewById(R.id.bottom_adview_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // loadBannerAd always runs first with false. If bannerLoaded is still false afterwards it
        // runs again with true; otherwise the loaded banner is placed into bottom_adview_layout
        // under the "home" tag.
        app.loadBannerAd(activity, false);
        if (!app.bannerLoaded) {
            app.loadBannerAd(activity, true);
        } else {
            app.showBannerAd(this, (LinearLayout) findViewById(R.id.bottom_adview_layout), "home");
        }
        app.consentForm = new HomeBannerListener(this);
        // Redraws every bound row on each resume, once an adapter exists.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public final void showCategories(List list) {
        // A null or empty list leaves any earlier adapter and the empty view as they were.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each call builds a fresh layout manager and adapter and replaces categoryAdapter, which
        // onResume refreshes.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        PackListAdapter adapter = new PackListAdapter();
        adapter.nameLanguageFound = false;
        adapter.packs = list;
        categoryAdapter = adapter;
        adapter.homeNavigator = new HomeBannerListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new HomeLayoutListener(this));
        recyclerView.setOnClickListener(new NoOpClickListener());
        emptyView = findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
    }

    public final void rateApp() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the pack's store link from google_play_link plus the package name, then launches the
     * ENABLE_STICKER_PACK action with the pack id, its name and this app's content provider
     * authority. The result arrives at HomeActivityListener code 2. If no installed app handles
     * the action, a long toast reports the error instead.
     */
    public final void addToWhatsApp(StickerPack stickerPack) {
        stickerPack.setAndroidPlayStoreLink(getString(R.string.google_play_link) + getPackageName());
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
        intent.putExtra("sticker_pack_authority", "com.miravio.birthdaystickerapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPack.getName());
        try {
            stickerInstallLauncher.launch(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    public final void copyAssetToFile(Context context, String assetPath, String destPath) throws IOException {
        // FileOutputStream truncates an existing file at destPath. Both streams close on an error too.
        try (FileOutputStream fileOutputStream = new FileOutputStream(destPath); InputStream open = context.getAssets().open(assetPath)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; a 10000-byte asset is written
            // as 4096, 4096 and 1808 bytes.
            for (int read = open.read(buffer); read > 0; read = open.read(buffer)) {
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
        }
    }

    /**
     * The positive button hands off to HomePermissionClickListener and the negative one only
     * dismisses. The dialog opens from onCreate once and from the allow_notification menu item.
     */
    public final void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notification_allow_title));
        builder.setMessage(getString(R.string.notification_allow_msg));
        builder.setPositiveButton(getString(R.string.notification_allow_btn), new HomePermissionClickListener(this));
        builder.setNegativeButton(getString(R.string.notification_cancel_btn), new DismissDialogListener());
        builder.create().show();
    }
}
