/*
 * Exercises MyFirebaseMessagingService by calling its callbacks directly on a Robolectric-built
 * service and reading posted notifications from the shadow NotificationManager. Messages are built
 * from raw bundles, where gcm.n. keys supply the notification fields RemoteMessage reads, and a
 * bundle without them is data-only. The image test serves a PNG from a local HttpServer and polls,
 * because the fetch and the notification it leads to arrive asynchronously. The notification
 * counter is checked across two service instances by destroying one and creating another.
 */
package com.miravio.birthdaystickerapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.miravio.birthdaystickerapp.ActivitySplash;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The bytes served at /pic.png; only their being a decodable image matters, since the test
     * checks that a picture is attached, not its pixels.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Builds a message from topic all with a fixed title and body; a non-null image adds the URL
     * the service is expected to fetch.
     */
    private static RemoteMessage message(String image) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/all");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New pack");
        bundle.putString("gcm.n.body", "Cakes and balloons");
        if (image != null) bundle.putString("gcm.n.image", image);
        return new RemoteMessage(bundle);
    }

    private static ShadowNotificationManager notifications() {
        // "notification" is the NotificationManager service name.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification"));
    }

    @Test
    public void textNotificationCountsUpAndCounterSurvivesRestart() {
        ServiceController<MyFirebaseMessagingService> controller = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        MyFirebaseMessagingService service = controller.get();
        service.onNewToken("tok");
        // The tag MyFirebaseMsgService must match the one the service logs under.
        assertEquals("Refreshed token: tok", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);

        Bundle dataOnly = new Bundle();
        dataOnly.putString("pack", "Confetti");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        // A data-only payload must post nothing.
        assertEquals(0, notifications().size());
        service.onMessageReceived(message(null));
        // The first text notification is posted under id 1 yet carries number 2.
        Notification n = notifications().getNotification(1);
        assertEquals("New pack", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Cakes and balloons", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(2, n.number);
        // Channel "1", a content intent that opens ActivitySplash and the lights flag are all
        // required of the text notification.
        assertEquals("1", n.getChannelId());
        assertEquals(ActivitySplash.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(Notification.FLAG_SHOW_LIGHTS, n.flags & Notification.FLAG_SHOW_LIGHTS);

        service.onMessageReceived(message(null));
        assertNotNull(notifications().getNotification(2));
        // Destroying the service is expected to store the counter that the next created instance
        // reads back.
        controller.destroy();
        // The counter (3 after two notifications) is stored and resumed one past it.
        assertEquals(4, Robolectric.buildService(MyFirebaseMessagingService.class).create().get().notificationCounter);
    }

    @Test
    public void imageMessageShowsPictureAndFailedFetchShowsText() throws Exception {
        // Port 0 lets the system pick a free port, read back into base below; a backlog of 0 takes
        // the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /pic.png is answered with the image; any other path, such as /missing.png, gets the
        // server's 404 and so a failed fetch.
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            service.onMessageReceived(message(base + "/pic.png"));
            // On this new service instance the picture notification is expected under id 1.
            Notification picture = await(1);
            assertNotNull(picture.extras.getParcelable(Notification.EXTRA_PICTURE));

            service.onMessageReceived(message(base + "/missing.png"));
            // A failed image fetch still posts notification 2, with the body as its big text.
            Notification text = await(2);
            assertEquals("Cakes and balloons", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 50 ms, about 5 s in all, so
     * work posted back from the fetch can run; fails if the id never appears.
     */
    private static Notification await(int id) throws InterruptedException {
        for (int i = 0; i < 100 && notifications().getNotification(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification notification = notifications().getNotification(id);
        assertNotNull(notification);
        return notification;
    }
}
