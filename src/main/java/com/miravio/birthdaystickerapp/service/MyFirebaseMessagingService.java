/*
 * Turns incoming push messages that carry a notification payload into system notifications that
 * open the splash activity. onMessageReceived stores the message in lastMessage, which
 * showNotification reads. Messages without an image URL are shown at once. For those with one, a
 * task is posted on the main thread with this service and the URL. A counter loaded in onCreate
 * and saved in onDestroy gives each notification its own ID across service restarts.
 */
package com.miravio.birthdaystickerapp.service;

import notifications.TaskRunnable;

import androidx.core.content.ContextCompat;

import channels.ChannelHelper;

import helpers.ServiceHelper;

import app.consent.DataManager;

import com.miravio.birthdaystickerapp.ActivitySplash;
import com.miravio.birthdaystickerapp.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set by onMessageReceived and read by showNotification, which takes no message argument, so
     * it must be set before any showNotification call.
     */
    public RemoteMessage lastMessage;
    /**
     * ID for the next notification posted; showNotification increments it on each call.
     */
    public int notificationCounter = 1;
    public NotificationManager notificationManager;

    public final ServiceHelper internalHelper = new ServiceHelper(this);


    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // "notification" is the name of the notification system service.
        this.notificationManager = (NotificationManager) getSystemService("notification");
        // Continues from the value saved in onDestroy plus one; a stored 8 makes the first ID 9.
        this.notificationCounter = new DataManager(getApplicationContext()).readPrefInt("NOTIFICATION_COUNTER") + 1;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        // The counter is saved only here, so if onDestroy never runs, the next start resumes from
        // the last saved value.
        new DataManager(getApplicationContext()).storePrefInt("NOTIFICATION_COUNTER", this.notificationCounter);
    }


    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("MyFirebaseMsgService", "From Notification: " + remoteMessage.getFrom());
        this.lastMessage = remoteMessage;
        if (remoteMessage.getData() != null) {
            // A data-only message has no text to show. With no image URL the notification is shown
            // at once; with one, the image is handled by the posted task instead.
            if (remoteMessage.getNotification() == null) {
                return;
            }
            if (remoteMessage.getNotification().getImageUrl() == null) {
                showNotification(null);
                return;
            }
            String uri = remoteMessage.getNotification().getImageUrl().toString();
            if (this.lastMessage.getData() != null) {
                // Notifications with an image are handled by the posted task
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, uri, 7, false));
            }
        }
    }

    public final void showNotification(Bitmap bitmap) {
        NotificationCompat.Builder builder;
        Intent intent = new Intent(getApplicationContext(), ActivitySplash.class);
        // Notification channels exist only from API 26. Creating an existing channel again keeps
        // the settings the user has changed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            NotificationChannel channel = ChannelHelper.createChannel();
            ChannelHelper.setDescription(channel);
            ChannelHelper.enableLights(channel);
            ChannelHelper.setLightColor(channel);
            ChannelHelper.enableVibration(channel);
            // The first value is the delay before vibrating; after that, the values alternate
            // between on and off times in milliseconds.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
        NotificationManager manager = this.notificationManager;
        // The ID is taken before the increment, so each call posts under a new ID and doesn't
        // replace earlier notifications.
        int i = this.notificationCounter;
        RemoteMessage message = this.lastMessage;
        this.notificationCounter = i + 1;
        RemoteMessage.Notification messageNotification = message.getNotification();
        String body = message.getNotification().getBody();
        // Posts on channel ID "1"; on API 26+ a notification whose channel doesn't exist is not
        // shown.
        builder = new NotificationCompat.Builder(this, "1");
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_color));
        String title = messageNotification.getTitle();
        builder.setContentTitle(title);
        builder.setContentText(body);
        // The badge number is the incremented counter, one above the ID. With counter 5, the ID is
        // 5 and the number is 6.
        builder.setNumber(this.notificationCounter);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // One-shot, immutable pending intent
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        builder.setAutoCancel(true);
        // With an image, the expanded view shows the picture. Without one, it shows the full body
        // text and the title.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.bigPicture(bitmap);
            builder.setStyle(pictureStyle);
        } else {
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(body);
            textStyle.setBigContentTitle(title);
            builder.setStyle(textStyle);
        }
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // Using the pre-increment ID i means a later call never overwrites this notification.
        manager.notify(i, notification);
    }
}
