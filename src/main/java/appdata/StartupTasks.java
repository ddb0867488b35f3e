package appdata;

import android.content.Context;

import app.consent.StickerBookJsonWriter;
import app.consent.StickerPackRegistry;

import stickers.StickerPack;

import java.util.List;

/**
 * Work done once when the app starts.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    // Loads the packs registered in earlier runs into the registry, replacing what it held.
    public static void init(Context context) {
        List<StickerPack> stickerPacks = StickerPackRegistry.getAllStickerPacks();
        stickerPacks.clear();
        stickerPacks.addAll(StickerBookJsonWriter.readStickerBookJSON(context));
    }
}
