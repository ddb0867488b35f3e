package notifications;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miravio.birthdaystickerapp.service.MyFirebaseMessagingService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Kind 7: the picture of a push notification. Posted with done == false, it fetches the image at
 * the URL on a worker thread, then posts itself again (done == true, the bitmap in place of the URL)
 * to the main thread, which shows the notification. A failed fetch shows the text notification.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;
    public final boolean done;

    public TaskRunnable(Object target, Object arg, int kind, boolean done) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
        this.done = done;
    }

    @Override
    public void run() {
        if (this.kind != 7) return;
        final MyFirebaseMessagingService service = (MyFirebaseMessagingService) this.target;
        if (this.done) {
            service.showNotification((Bitmap) this.arg);
            return;
        }
        final String url = (String) this.arg;
        new Thread(() -> {
            Bitmap bitmap = fetch(url);
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(service, bitmap, 7, true));
        }).start();
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.e("TaskRunnable", "image fetch failed: " + url, e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
