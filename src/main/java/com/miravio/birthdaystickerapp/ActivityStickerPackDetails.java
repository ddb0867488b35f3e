/*
 * Shows the stickers of one pack chosen by identifier, and makes sure the pack is registered
 * locally before it is displayed. onCreate finds the pack in the cached or bundled category list,
 * picks its display name by device language, and posts DelayedRunnable to run once onCreate
 * returns. loadStickerPack either copies a bundled pack from assets into internal storage and
 * registers it, shows a pack that is already registered, or downloads a remote pack as a zip.
 * registerStickerPack stores the copied files in StickerPackRegistry and rewrites the sticker book
 * JSON. showStickerPack then binds the preview grid, starts the background tasks and sets the size
 * subtitle.
 */
package com.miravio.birthdaystickerapp;

import app.ads.AddToWhatsAppClickListener;
import app.ads.DelayedRunnable;
import app.ads.FutureResultTask;
import app.ads.InstallResultCallback;
import app.ads.MultiTask;
import app.ads.PackDownloadListener;
import app.ads.StickerDetailsLayoutListener;
import app.ads.StickerDetailsListener;
import app.ads.TaskRunner;

import app.consent.AppRater;
import app.consent.DataManager;
import app.consent.FileSizeUtils;
import app.consent.StickerBookJsonWriter;
import app.consent.StickerPackDownloader;
import app.consent.StickerPackRegistry;

import app.stickers.ui.StickerPreviewAdapter;

import stickers.StickerPack;
import stickers.StickerPackJson;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.miravio.birthdaystickerapp.customview.CTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ActivityStickerPackDetails extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public final Gson gson = new Gson();
    public StickerPack stickerPackInfo;
    public MyApp app;
    public ActivityStickerPackDetails activity;
    public StickerPreviewAdapter adapter;
    public View addButton;
    public View backgroundView;
    public GridLayoutManager gridLayoutManager;
    public int spanCount;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView titleView;
    public CTextView messageView;
    public boolean languageFound = false;
    public ArrayList stickerFiles;
    public StickerPackJson stickerPack;
    public String packName = null;
    public final StickerDetailsLayoutListener layoutListener = new StickerDetailsLayoutListener(this);
    /**
     * Registered at construction, before STARTED, as AndroidX requires; results go to
     * InstallResultCallback with code 1.
     */
    public final ActivityResultLauncher installLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new InstallResultCallback(this, 1));

    public static void loadStickerPack(ActivityStickerPackDetails stickerPackDetails, StickerPackJson stickerPackJson) throws FileNotFoundException {
        if (stickerPackJson.getPackurl().contains("assets://")) {
            if (StickerPackRegistry.getStickerPackById(stickerPackJson.getIdentifier()) != null) {
                stickerPackDetails.showStickerPack(stickerPackJson);
                return;
            }
            // Internal names lower-case the identifier and strip its spaces: "Party Time" gives
            // tray_partytime.png and a folder named partytime.
            String trayPath = DataManager.getInternalPath(stickerPackDetails.activity) + File.separator + "tray_" + stickerPackJson.getIdentifier().toLowerCase().replace(" ", "") + ".png";
            // The asset 96_96.png becomes the tray icon and is copied to its own file outside the
            // sticker folder.
            stickerPackDetails.copyAssetToFile(stickerPackDetails.activity, "Stickers/" + stickerPackJson.getIdentifier() + "/" + "96_96.png", trayPath);
            String packDirPath = DataManager.getInternalPath(stickerPackDetails.activity) + File.separator + stickerPackJson.getIdentifier().toLowerCase().replace(" ", "");
            AssetManager assets = stickerPackDetails.getAssets();
            try {
                // The tray image is taken off the list so it is not copied in as a sticker. If
                // listing fails, the exception is swallowed and stickerFiles keeps its earlier
                // value.
                stickerPackDetails.stickerFiles = new ArrayList<>(Arrays.asList(assets.list("Stickers/" + stickerPackJson.getIdentifier())));
                stickerPackDetails.stickerFiles.remove("96_96.png");
            } catch (Exception unused) {
            }
            File file = new File(packDirPath);
            file.mkdir();
            // Copies each listed asset into the pack folder that registerStickerPack reads next.
            if (file.exists()) {
                for (int i = DEFAULT_INDEX; i < stickerPackDetails.stickerFiles.size(); i++) {
                    stickerPackDetails.copyAssetToFile(stickerPackDetails.activity, "Stickers/" + stickerPackJson.getIdentifier() + "/" + stickerPackDetails.stickerFiles.get(i), file.toString() + "/" + stickerPackDetails.stickerFiles.get(i));
                }
            }

            // registerStickerPack deletes each copied sticker and then the folder itself. The
            // checks below remove the tray copy and whatever is left.
            stickerPackDetails.registerStickerPack(stickerPackJson, new File(trayPath), stickerPackJson.isAnimatedStickerPack());

            File file1 = new File(trayPath);
            if (file1.exists()) {
                file1.delete();
            }
            if (file.exists()) {
                file.delete();
                return;
            }
            return;
        }
        if (StickerPackRegistry.getStickerPackById(stickerPackJson.getIdentifier()) != null) {
            stickerPackDetails.showStickerPack(stickerPackJson);
        } else if (!DataManager.isOnline(stickerPackDetails.activity)) {
            // Offline, the spinner is hidden and a network error is shown.
            stickerPackDetails.progressBar.setVisibility(View.GONE);
            stickerPackDetails.messageView.setText(R.string.network_error);
        } else {
            // With a connection, an interstitial is requested under the "stickers" tag before the
            // progress views appear. StickerPackDownloader is then given the url, an internal
            // <name>.zip target, messageView and a PackDownloadListener built with code 2 and
            // false.
            stickerPackDetails.app.showInterstitialAd(stickerPackDetails.activity, "stickers");
            stickerPackDetails.progressBar.setVisibility(View.VISIBLE);
            stickerPackDetails.messageView.setVisibility(View.VISIBLE);
            new StickerPackDownloader(stickerPackDetails.activity, stickerPackJson.getPackurl(), DataManager.getInternalPath(stickerPackDetails.activity) + File.separator + stickerPackJson.getIdentifier().toLowerCase().replace(" ", "") + ".zip", stickerPackDetails.messageView, new PackDownloadListener(stickerPackDetails, stickerPackJson, 2, false)).execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        this.app = (MyApp) getApplication();
        this.activity = this;
        AppRater.app_launched(this);
        new AppRater().setOnShowRateListener(new StickerDetailsListener(this));

        DataManager dataManager = new DataManager(this);
        this.addButton = findViewById(R.id.add_to_button);
        this.progressBar = findViewById(R.id.loadingImages);
        this.messageView = findViewById(R.id.txtMessage);
        this.backgroundView = findViewById(R.id.image_background_view);
        this.titleView = findViewById(R.id.pack_title);
        this.gridLayoutManager = new GridLayoutManager(this, 1);
        this.recyclerView = findViewById(R.id.sticker_pack_preview_list_view);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // The "position" extra holds the pack identifier compared below, as a string.
        String packId = getIntent().getStringExtra("position");
        Type listType = new StickerCategoryListTypeToken().getType();
        // Same source order as the home screen: the cached preference JSON first, then the bundled
        // Category.json when the cache is null or empty.
        List categories = gson.fromJson(dataManager.readPrefString("CategoryData12"), listType);
        if (categories == null || categories.isEmpty() || categories.equals("")) {
            categories = gson.fromJson(app.readAsset("Category.json"), listType);
        }
        this.stickerPack = null;
        // The loop does not stop at a match, so with duplicate identifiers the last matching entry
        // is kept.
        for (int i = 0; i < categories.size(); i++) {
            if (((StickerPackJson) categories.get(i)).getIdentifier().equals(packId)) {
                this.stickerPack = (StickerPackJson) categories.get(i);
            }
        }
        // Uses the device language when the name map has that key, else "en": a device set to
        // German with keys en and de shows de, and one set to Japanese shows en.
        String language = Locale.getDefault().getLanguage();
        Iterator keys = this.stickerPack.getName().keySet().iterator();
        while (true) {
            if (!keys.hasNext()) {
                break;
            }
            String key = (String) keys.next();
            if (key.equals(language)) {
                this.languageFound = true;
                language = key;
                break;
            }
        }
        if (!this.languageFound) {
            language = "en";
        }
        // packName becomes the display name when registerStickerPack builds the StickerPack.
        this.packName = this.stickerPack.getName().get(language);
        // Sets the action bar title and turns on the home-as-up display option.
        CharSequence title = this.stickerPack.getName().get(language);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Posting to the current looper delays DelayedRunnable code 2 until the current message,
        // including the rest of onCreate, has finished.
        new Handler(Looper.myLooper()).post(new DelayedRunnable(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled above.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        app.loadBannerAd(activity, false);
        if (!app.bannerLoaded) {
            app.loadBannerAd(activity, true);
        } else {
            app.showBannerAd(this, (LinearLayout) findViewById(R.id.bottom_adview_layout), "stickers");
        }
        app.consentForm = new StickerDetailsListener(this);
    }

    /**
     * Any Throwable from opening, reading or writing reaches the caller unchanged, for example an
     * IOException from a failed read, even though the signature declares only
     * FileNotFoundException.
     */
    public final void copyAssetToFile(Context context, String assetPath, String destPath) throws FileNotFoundException {
        try (FileOutputStream file = new FileOutputStream(destPath); InputStream fileAsset = context.getAssets().open(assetPath)) {
            byte[] buffer = new byte[4096];
            int read = fileAsset.read(buffer);
            while (read > 0) {
                file.write(buffer, 0, read);
                read = fileAsset.read(buffer);
            }
            file.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the StickerPack from the identifier, packName, publisher and tray file. When the pack
     * folder exists, its size is measured before the loop deletes each file after addSticker, so
     * the total counts every copied sticker. The pack is then added to the registry and written,
     * with all registered packs, into the sticker book JSON. showStickerPack runs in every case,
     * even when the folder is missing and nothing was registered.
     */
    public final void registerStickerPack(StickerPackJson stickerPackJson, File file, boolean isAnimated) {
        StickerPack sticker = new StickerPack(stickerPackJson.getIdentifier(), packName, stickerPackJson.getPublisher(), file, null, null, null, "", activity, true, isAnimated);
        File file2 = new File(DataManager.getInternalPath(activity) + File.separator + stickerPackJson.getIdentifier().toLowerCase().replace(" ", ""));
        if (file2.exists()) {
            sticker.setTotalSize(FileSizeUtils.getFileFolderSize(file2));
            for (File file1 : file2.listFiles()) {
                sticker.addSticker(file1, activity);
                if (file1.exists()) {
                    file1.delete();
                }
            }
            sticker.setAndroidPlayStoreLink(getString(R.string.google_play_link) + activity.getPackageName());
            StickerPackRegistry.addStickerPackExisting(sticker);
            StickerBookJsonWriter.writeStickerBookJSON(StickerPackRegistry.getAllStickerPacks(), activity);
        }
        // The per-file deletes above leave the folder empty, and File.delete removes a directory
        // only when it is empty.
        if (file2.exists()) {
            file2.delete();
        }
        showStickerPack(stickerPackJson);
    }

    public final void showStickerPack(StickerPackJson stickerPackJson) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The registry decides what is shown: for an unregistered identifier nothing below runs
        // and the loading views stay as they are.
        stickerPackInfo = StickerPackRegistry.getStickerPackById(stickerPackJson.getIdentifier());
        SimpleDraweeView imageView = findViewById(R.id.tray_image);

        if (stickerPackInfo != null) {

            // The executor is taken from taskRunner.arg. MultiTask code 0 runs on it with the
            // pack, and its Future goes, together with a Handler on the main looper, to
            // FutureResultTask, which is submitted to the same executor.
            TaskRunner taskRunner = new TaskRunner(this);
            StickerPack packInfo = stickerPackInfo;
            ExecutorService executorService = (ExecutorService) taskRunner.arg;
            Future future = executorService.submit(new MultiTask(taskRunner, 0, packInfo));
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.submit(new FutureResultTask(taskRunner, future, handler, 0));

            // The adapter is created once per activity; later calls keep the existing grid and do
            // not touch the loading views.
            if (adapter == null) {
                adapter = new StickerPreviewAdapter(getLayoutInflater(), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPackInfo, imageView);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            Float sizeKb;
            // The size shown is bytes divided by 1000: a stored total of 25000 bytes gives
            // "publisher • 25.0 KB". With no stored total, the size of the folder holding the tray
            // image is measured instead.
            if (stickerPackInfo.getTotalSize() == 0) {
                sizeKb = Float.valueOf(((float) FileSizeUtils.getFileFolderSize(new File(stickerPackInfo.getTrayImageUri().getPath()).getParentFile())) * 1.0f);
                sizeKb = Float.valueOf(sizeKb / 1000.0f);
                StringBuilder subtitleBuilder = new StringBuilder();
                subtitleBuilder.append(stickerPackJson.getPublisher());
                subtitleBuilder.append(" \u2022 ");
                subtitleBuilder.append(sizeKb + " KB");
                String subtitle = subtitleBuilder.toString();
                getSupportActionBar().setSubtitle(subtitle);
            } else {
                sizeKb = Float.valueOf(((float) stickerPackInfo.getTotalSize()) * 1.0f);
                sizeKb = Float.valueOf(sizeKb / 1000.0f);
                StringBuilder subtitleBuilder2 = new StringBuilder();
                subtitleBuilder2.append(stickerPackJson.getPublisher());
                subtitleBuilder2.append(" \u2022 ");
                subtitleBuilder2.append(sizeKb + " KB");
                String subtitle2 = subtitleBuilder2.toString();
                getSupportActionBar().setSubtitle(subtitle2);
            }
            addButton.setOnClickListener(new AddToWhatsAppClickListener(this));
            // With a stored total size, replaces the subtitle set above with the publisher and
            // getTotalSize formatted by Formatter.
            StringBuilder subtitleBuilder3 = new StringBuilder();
            subtitleBuilder3.append(stickerPackJson.getPublisher());
            subtitleBuilder3.append(" \u2022 ");
            subtitleBuilder3.append(Formatter.formatShortFileSize(this, stickerPackInfo.getTotalSize()));
            String subtitle3 = subtitleBuilder3.toString();
            if (stickerPackInfo.getTotalSize() != 0) {
                getSupportActionBar().setSubtitle(subtitle3);
            }
        }
    }

    // Rethrows checked exceptions from the copy without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
