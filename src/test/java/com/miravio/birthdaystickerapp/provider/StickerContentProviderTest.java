/*
 * Queries StickerContentProvider through the application's ContentResolver for a pack placed in
 * StickerPackRegistry, covering metadata for all packs, one pack by identifier, a pack's sticker
 * list and raw file reads. Content URIs are built from the provider's AUTHORITY plus a path, and
 * the query helper moves each cursor to its first row. The registry is reached through static
 * calls, so the test clears it in a finally block to keep the pack from leaking into other tests.
 */
package com.miravio.birthdaystickerapp.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.consent.StickerPackRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stickers.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerContentProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private Cursor query(String path) {
        // Null projection, selection and sort leave the columns to the provider; moveToFirst's
        // result is ignored, so a caller expecting no rows must check for itself, as the
        // metadata/Other case does.
        Cursor cursor = resolver.query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path), null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    // Read through the descriptor: closing a ParcelFileDescriptor needs java.io opened on this JDK.
    private byte[] read(String path) throws Exception {
        // Paths name the pack identifier and then the file, for example Cake/0 or Cake/trayimage.
        Uri uri = Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/" + path);
        return new FileInputStream(resolver.openAssetFileDescriptor(uri, "r").getFileDescriptor()).readAllBytes();
    }

    @Test
    public void servesRegisteredPackMetadataStickersAndFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "s.webp");
        // Three known bytes let the served sticker file be compared byte for byte below.
        Files.write(image.toPath(), new byte[]{7, 8, 9});
        // "Cake" is the identifier used in every URI below, and "Cake Day" is the name returned in
        // sticker_pack_name.
        StickerPack pack = new StickerPack("Cake", "Cake Day", "Miravio", image, null, null, null, "", context, true, false);
        // Animated stickers are stored as given, so the bytes come back unchanged.
        pack.animatedStickerPack = true;
        // The first sticker added gets image file name 0, the value the stickers/Cake row reports
        // and the Cake/0 read fetches.
        pack.addSticker(image, context);
        StickerPackRegistry.addStickerPackExisting(pack);
        try {
            Cursor all = query("metadata");
            assertEquals(1, all.getCount());
            assertEquals("Cake Day", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
            // The icon column holds the fixed name trayimage, which the Cake/trayimage read below
            // serves.
            assertEquals("trayimage", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals(1, all.getInt(all.getColumnIndexOrThrow("animated_sticker_pack")));
            assertEquals("Cake", query("metadata/Cake").getString(0));
            assertFalse(query("metadata/Other").moveToFirst());
            Cursor stickers = query("stickers/Cake");
            assertEquals("0", stickers.getString(0));
            // The second column holds the sticker's emojis joined by a comma.
            assertEquals("\uD83C\uDF82,\uD83E\uDD73", stickers.getString(1));
            assertArrayEquals(new byte[]{7, 8, 9}, read("Cake/0"));
            // The tray is compared by length with the file at the pack's tray URI rather than with
            // the three source bytes, since the pack keeps its own tray file.
            assertEquals(new File(pack.getTrayImageUri().getPath()).length(), read("Cake/trayimage").length);
        } finally {
            // Runs even when an assertion fails, so the registered pack never outlives this test.
            StickerPackRegistry.getAllStickerPacks().clear();
        }
    }
}
