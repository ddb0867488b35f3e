package app.consent;

import stickers.StickerPack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sticker packs registered on this device. The content provider reads them from other threads,
 * so the list is safe to iterate while packs are added.
 */
public final class StickerPackRegistry {
    private static final List<StickerPack> stickerPacks = new CopyOnWriteArrayList<>();

    private StickerPackRegistry() {
    }

    /**
     * Returns null when no pack has this identifier.
     */
    public static StickerPack getStickerPackById(String identifier) {
        for (StickerPack pack : stickerPacks) {
            if (pack.getIdentifier().equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    public static void addStickerPackExisting(StickerPack stickerPack) {
        stickerPacks.add(stickerPack);
    }

    // The live list: StartupTasks fills it from the stored sticker book.
    public static List<StickerPack> getAllStickerPacks() {
        return stickerPacks;
    }
}
