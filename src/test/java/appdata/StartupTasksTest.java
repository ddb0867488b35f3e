/*
 * Checks that a pack written to the sticker book JSON is rebuilt by StartupTasks.init at the next
 * start. The test registers a one-sticker pack, writes the JSON, empties the in-memory registry,
 * runs init and compares the loaded pack's name, size, tray and sticker URIs and emojis with the
 * original.
 */
package appdata;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.consent.StickerBookJsonWriter;
import app.consent.StickerPackRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stickers.StickerPack;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupTasksTest {
    @Test
    public void registeredPacksAreReadBackAtNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "s.webp");
        Files.write(image.toPath(), new byte[]{1, 2});
        StickerPack pack = new StickerPack("Party", "Party Time", "Miravio", image, null, null, null, "", context, true, true);
        pack.addSticker(image, context);
        pack.setTotalSize(4321);
        StickerPackRegistry.addStickerPackExisting(pack);
        StickerBookJsonWriter.writeStickerBookJSON(StickerPackRegistry.getAllStickerPacks(), context);

        // With the registry empty, the pack found next can only have come from init reading the
        // JSON.
        StickerPackRegistry.getAllStickerPacks().clear();
        StartupTasks.init(context);
        StickerPack loaded = StickerPackRegistry.getStickerPackById("Party");
        // Cleared again before the asserts, so the shared static registry is empty for other tests
        // even if an assert fails.
        StickerPackRegistry.getAllStickerPacks().clear();
        assertEquals("Party Time", loaded.getName());
        assertEquals(4321, loaded.getTotalSize());
        assertEquals(pack.getTrayImageUri(), loaded.getTrayImageUri());
        assertEquals(pack.getSticker(0).getUri(), loaded.getSticker(0).getUri());
        assertEquals(pack.getSticker(0).getEmojis(), loaded.getSticker(0).getEmojis());
    }
}
