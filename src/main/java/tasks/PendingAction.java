/*
 * Does work only for kind 4, casting its target to HomeBannerListener and its pack to
 * StickerPackJson. Copies are staged under the internal path as a tray file and a folder named
 * after the lowercased identifier with spaces removed, then read into a StickerPack. The finally
 * block deletes the tray copy and the folder on success and on IOException alike.
 */
package tasks;

import android.content.res.AssetManager;
import android.view.View;

import app.ads.HomeBannerListener;
import app.consent.DataManager;
import app.consent.FileSizeUtils;
import app.consent.StickerBookJsonWriter;
import app.consent.StickerPackRegistry;

import com.miravio.birthdaystickerapp.ActivityHome;
import com.miravio.birthdaystickerapp.R;

import stickers.StickerPack;
import stickers.StickerPackJson;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Kind 4, the home screen's add flow for a bundled asset pack: its tray and sticker images are
 * copied from assets/Stickers/&lt;identifier&gt;/ to the internal path, the pack is built from them and
 * registered (and the registry written), the copies are removed, and the pack is handed to the
 * messenger app. The empty view that covered the list meanwhile is hidden again.
 */
public final class PendingAction implements Runnable {
    public final Object target;
    public final Object pack;
    public final int kind;
    public final boolean flag;

    public PendingAction(Object target, Object pack, int kind, boolean flag) {
        this.target = target;
        this.pack = pack;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Any other kind returns here, before the casts that assume kind 4.
        if (kind != 4) {
            return;
        }
        ActivityHome home = ((HomeBannerListener) target).activity;
        StickerPackJson json = (StickerPackJson) pack;
        // Example: identifier "Happy Cake" gives folder "happycake" and tray file
        // tray_happycake.png, while the asset path keeps "Stickers/Happy Cake".
        String folder = json.getIdentifier().toLowerCase().replace(" ", "");
        String internal = DataManager.getInternalPath(home);
        File tray = new File(internal, "tray_" + folder + ".png");
        File dir = new File(internal, folder);
        try {
            String assetDir = "Stickers/" + json.getIdentifier();
            home.copyAssetToFile(home, assetDir + "/96_96.png", tray.getPath());
            dir.mkdirs();
            AssetManager assets = home.getAssets();
            // assets.list returns every entry of the folder, so 96_96.png is skipped here because
            // it was already copied as the tray.
            for (String file : assets.list(assetDir)) {
                if (!file.equals("96_96.png")) {
                    home.copyAssetToFile(home, assetDir + "/" + file, new File(dir, file).getPath());
                }
            }
            String language = Locale.getDefault().getLanguage();
            // Falls back to the English entry when the map has no key for the device language,
            // e.g. language "de" with no "de" key uses the "en" name.
            String name = json.getName().containsKey(language) ? json.getName().get(language) : json.getName().get("en");
            StickerPack stickerPack = new StickerPack(json.getIdentifier(), name, json.getPublisher(), tray, null, null, null, "", home, true, json.isAnimatedStickerPack());
            // The size is measured before the loop below deletes each copied file, which would
            // otherwise leave nothing to count.
            stickerPack.setTotalSize(FileSizeUtils.getFileFolderSize(dir));
            for (File file : dir.listFiles()) {
                // Each file is added and then deleted, so on success the folder is empty by the
                // time finally deletes it; File.delete only removes empty directories.
                stickerPack.addSticker(file, home);
                file.delete();
            }
            stickerPack.setAndroidPlayStoreLink(home.getString(R.string.google_play_link) + home.getPackageName());
            StickerPackRegistry.addStickerPackExisting(stickerPack);
            // The registry is written after the pack is added, so the written list includes it.
            StickerBookJsonWriter.writeStickerBookJSON(StickerPackRegistry.getAllStickerPacks(), home);
            home.emptyView.setVisibility(View.GONE);
            home.addToWhatsApp(stickerPack);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IO failure the empty view is still hidden, but the pack is neither registered
            // nor handed to the messenger app.
            home.emptyView.setVisibility(View.GONE);
        } finally {
            tray.delete();
            dir.delete();
        }
    }
}
