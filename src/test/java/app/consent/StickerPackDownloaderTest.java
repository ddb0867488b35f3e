/*
 * Runs StickerPackDownloader end to end against a local HTTP server on the loopback interface. The
 * server answers /balloons.zip with an in-memory archive and any other path with 404, counting
 * each request. Two downloads run one after the other: the first must report true once, set the
 * message to 100%, unpack and delete its archive; the failing second must add no result and leave
 * no file behind.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerPackDownloaderTest {
    @Test
    public void downloadsAndUnpacksAndFailureCallsNoListener() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("tray_balloons.png"));
            out.putNextEntry(new ZipEntry("balloons/1.png"));
            out.write(new byte[20000]);
        }
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/balloons.zip");
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? zip.size() : -1);
            exchange.getResponseBody().write(found ? zip.toByteArray() : new byte[0]);
            exchange.close();
            // Counted after the exchange is closed, so the second wait loop can tell when the 404
            // has been served.
            requests.incrementAndGet();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView message = new TextView(activity);
        String dir = DataManager.getInternalPath(activity) + File.separator;
        List<Boolean> results = new ArrayList<>();
        try {
            new StickerPackDownloader(activity, base + "balloons.zip", dir + "balloons.zip", message, results::add).execute();
            // Polls for about five seconds at most, idling the main looper each time so the
            // downloader's main-thread work can deliver the result.
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A failed download calls no listener and leaves the message as it was.
            new StickerPackDownloader(activity, base + "gone.zip", dir + "gone.zip", message, results::add).execute();
            // The failed download reports nothing, so this wait keys on the server's request count
            // instead of the results list.
            for (int i = 0; i < 500 && requests.get() < 2; i++) {
                Thread.sleep(10);
            }
            // An extra pause before draining the main looper gives the work that follows the 404
            // time to finish.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop(0);
        }
        assertEquals(List.of(true), results);
        assertEquals("100%", message.getText().toString());
        // 20000 bytes matches the zero-filled entry written into the archive above.
        assertEquals(20000, new File(dir, "balloons/1.png").length());
        assertTrue(new File(dir, "tray_balloons.png").exists());
        assertFalse(new File(dir, "balloons.zip").exists());
        assertFalse(new File(dir, "gone.zip").exists());
    }
}
