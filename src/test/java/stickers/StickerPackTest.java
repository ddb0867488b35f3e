/*
 * Builds a StickerPack from PNG files it writes itself, checks that the pack stores the tray and
 * stickers as square WebP images at fixed sizes, and round-trips the pack through a Parcel. Native
 * graphics mode makes Bitmap compression and BitmapFactory decoding produce and read real image
 * bytes.
 */
package stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a solid red ARGB_8888 bitmap of the given size as PNG at quality 100 and returns the
     * file.
     */
    private static File png(File dir, String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertWebP(String path, int size) throws IOException {
        // A WebP file starts with RIFF in bytes 0 to 3 and WEBP in bytes 8 to 11, the four between
        // holding the chunk size; copyOf pads with zeros if the file is shorter than 12 bytes.
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(path).toPath()), 12);
        assertEquals("RIFF", new String(head, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WEBP", new String(head, 8, 4, StandardCharsets.US_ASCII));
        Bitmap decoded;
        try (FileInputStream in = new FileInputStream(path)) {
            // decodeStream gives null for unreadable data, which makes getWidth throw and fail the
            // test.
            decoded = BitmapFactory.decodeStream(in);
        }
        assertEquals(size, decoded.getWidth());
        assertEquals(size, decoded.getHeight());
    }

    @Test
    public void builtFromFilesGetsWebPImagesAndSurvivesParcel() throws IOException {
        File dir = context.getCacheDir();
        StickerPack pack = new StickerPack("Cake", "Cake", "Miravio", png(dir, "tray.png", 200, 120), null, null, null, "", context, true, false);
        pack.addSticker(png(dir, "a.png", 300, 300), context);
        pack.addSticker(png(dir, "b.png", 64, 128), context);
        // The 200x120 tray must come out 96x96, and both stickers 512x512, from the 300x300 square
        // and the 64x128 non-square source alike.
        assertWebP(pack.getTrayImageUri().getPath(), 96);
        assertWebP(pack.getSticker(0).getUri().getPath(), 512);
        assertWebP(pack.getSticker(1).getUri().getPath(), 512);

        // Set just before parceling to check that the flag survives writeToParcel and CREATOR.
        pack.animatedStickerPack = true;
        Parcel parcel = Parcel.obtain();
        pack.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        StickerPack copy = StickerPack.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(2, copy.getStickers().size());
        assertTrue(copy.animatedStickerPack);
        assertEquals(pack.getSticker(1).getUri(), copy.getSticker(1).getUri());
        // Sticker file names are their indices as strings, so the second sticker's is "1".
        assertEquals("1", copy.getSticker(1).getImageFileName());
        assertEquals(pack.getSticker(0).getEmojis(), copy.getSticker(0).getEmojis());
    }
}
