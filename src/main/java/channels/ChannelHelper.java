/*
 * Creates the notification channel and sets it up in separate static steps, each applied to the
 * channel that createChannel returns. Most channel settings are fixed once the channel is
 * registered with the NotificationManager, so the steps must run before that.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The push notification channel's settings (API 26+). The channel ID "1" is the one the
 * notification builder names.
 */
public final class ChannelHelper {

    public static NotificationChannel createChannel() {
        // IMPORTANCE_HIGH lets this channel's notifications make a sound and appear as heads-up
        // alerts.
        return new NotificationChannel("1", "Notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setDescription(NotificationChannel channel) {
        channel.setDescription("New birthday sticker packs");
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
