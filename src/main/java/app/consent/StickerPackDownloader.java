package app.consent;

import android.app.Activity;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a pack's zip to zipPath on a background thread, showing the progress in messageView,
 * then unpacks it next to itself with DataManager.unpackZip. The listener is told on the main
 * thread once the pack is unpacked; after a failed download or unpack it is not called, and the
 * message keeps the last progress shown.
 */
public final class StickerPackDownloader {
    private final Activity activity;
    private final String url;
    private final String zipPath;
    private final TextView messageView;
    private final DownloadListener listener;

    public StickerPackDownloader(Activity activity, String url, String zipPath, TextView messageView, DownloadListener listener) {
        this.activity = activity;
        this.url = url;
        this.zipPath = zipPath;
        this.messageView = messageView;
        this.listener = listener;
    }

    public void execute() {
        new Thread(this::download, "StickerPackDownloader").start();
    }

    private void download() {
        File zip = new File(zipPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastShown = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Percent when the size is known, else the bytes so far; shown when it changes.
                    int shown = total > 0 ? (int) (done * 100 / total) : (int) (done / 1024);
                    if (shown != lastShown) {
                        lastShown = shown;
                        showProgress(total > 0 ? shown + "%" : Formatter.formatShortFileSize(activity, done));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            zip.delete();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        DataManager.unpackZip(zip.getParent(), zip.getName(), success -> activity.runOnUiThread(() -> listener.onDownloadComplete(success)));
    }

    private void showProgress(String text) {
        activity.runOnUiThread(() -> messageView.setText(text));
    }
}
