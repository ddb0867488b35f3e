package app.consent;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import stickers.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered packs across restarts as one JSON file in the app's files dir. Uris are
 * stored as their string form.
 */
public final class StickerBookJsonWriter {
    public static final String FILE_NAME = "sticker_book.json";

    private static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
                @Override
                public void write(JsonWriter out, Uri value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(value.toString());
                    }
                }

                @Override
                public Uri read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return Uri.parse(in.nextString());
                }
            })
            .create();

    private StickerBookJsonWriter() {
    }

    /**
     * Replaces the stored file with the given packs. A failed write is printed and the previous
     * file is kept.
     */
    public static void writeStickerBookJSON(List<StickerPack> stickerPacks, Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        File temp = new File(context.getFilesDir(), FILE_NAME + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            gson.toJson(new ArrayList<>(stickerPacks), new TypeToken<List<StickerPack>>() {}.getType(), writer);
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }

    /**
     * The packs last written, or an empty list when nothing was written or the file can't be read.
     */
    public static List<StickerPack> readStickerBookJSON(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        List<StickerPack> packs = null;
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                packs = gson.fromJson(reader, new TypeToken<List<StickerPack>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packs != null ? packs : new ArrayList<>();
    }
}
