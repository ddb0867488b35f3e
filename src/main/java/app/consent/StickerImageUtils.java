package app.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a pack's images into its own folder under the app's files dir, in the sizes and format the
 * messenger app takes: a 96x96 WebP tray icon and 512x512 WebP stickers. Each method returns the
 * file Uri of what it wrote, or null when the source can't be read or the file can't be written.
 */
public final class StickerImageUtils {
    public static final int TRAY_IMAGE_SIZE = 96;
    public static final int STICKER_IMAGE_SIZE = 512;
    private static final int TRAY_MAX_BYTES = 50 * 1024;
    private static final int STICKER_MAX_BYTES = 100 * 1024;

    private StickerImageUtils() {
    }

    public static Uri convertIconTrayToWebP(Uri uri, String identifier, String name, Context context) {
        return convert(uri, identifier, name, context, TRAY_IMAGE_SIZE);
    }

    public static Uri convertImageToWebP(Uri uri, String identifier, String name, Context context) {
        return convert(uri, identifier, name, context, STICKER_IMAGE_SIZE);
    }

    /**
     * Copies the image unchanged, e.g. an animated WebP, which a re-encode would flatten.
     */
    public static Uri saveFile(Uri uri, String identifier, String name, Context context) {
        File out = new File(packFolder(identifier, context), name + ".webp");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(out);
    }

    private static Uri convert(Uri uri, String identifier, String name, Context context, int size) {
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        if (source == null) {
            return null;
        }
        // Fitted into the square, centred, on a transparent background.
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float scale = Math.min((float) size / source.getWidth(), (float) size / source.getHeight());
        float width = source.getWidth() * scale;
        float height = source.getHeight() * scale;
        float left = (size - width) / 2f;
        float top = (size - height) / 2f;
        new Canvas(square).drawBitmap(source, null, new RectF(left, top, left + width, top + height), new Paint(Paint.FILTER_BITMAP_FLAG));
        // Lower quality until the file fits the messenger's limit.
        int maxBytes = size == TRAY_IMAGE_SIZE ? TRAY_MAX_BYTES : STICKER_MAX_BYTES;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            bytes.reset();
            square.compress(Bitmap.CompressFormat.WEBP, quality, bytes);
            if (bytes.size() <= maxBytes || quality <= 10) {
                break;
            }
        }
        File out = new File(packFolder(identifier, context), name + ".webp");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(out);
    }

    private static File packFolder(String identifier, Context context) {
        File folder = new File(new File(context.getFilesDir(), "stickers"), identifier);
        folder.mkdirs();
        return folder;
    }
}
