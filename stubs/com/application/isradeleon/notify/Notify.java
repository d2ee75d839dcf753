/*
 * Small working replacement for the Notify library, which no registry here serves: builds and
 * posts a notification through the NotificationManager, creating its channel on Android O and
 * later. The picture is loaded from its URL in the background and added once it arrives.
 */
package com.application.isradeleon.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

public class Notify {

    public enum NotifyImportance { HIGH }

    private final Context context;
    private String title, content, picture;
    private String channelId = "notify", channelName = "Notify", channelDescription;
    private int smallIcon, color;
    private boolean vibration;
    private Intent action;

    private Notify(Context context) {
        this.context = context;
    }

    public static Notify build(Context context) {
        return new Notify(context);
    }

    public Notify setTitle(String title) { this.title = title; return this; }
    public Notify setContent(String content) { this.content = content; return this; }
    public Notify setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public Notify setColor(int colorRes) { this.color = ContextCompat.getColor(context, colorRes); return this; }
    /**
     * The argument is ignored in this stub, which always uses a high-importance channel and high
     * priority; the library applies the importance it is given.
     */
    public Notify setImportance(NotifyImportance importance) { return this; }
    public Notify enableVibration(boolean vibration) { this.vibration = vibration; return this; }
    public Notify setPicture(String picture) { this.picture = picture; return this; }
    public Notify setAction(Intent action) { this.action = action; return this; }
    public Notify setChannelId(String channelId) { this.channelId = channelId; return this; }
    public Notify setChannelName(String channelName) { this.channelName = channelName; return this; }
    public Notify setChannelDescription(String channelDescription) { this.channelDescription = channelDescription; return this; }

    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            channel.enableVibration(vibration);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setColor(color)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (vibration) builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        if (action != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, action,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int id = (int) System.currentTimeMillis();
        manager.notify(id, builder.build());
        if (picture != null) {
            new Thread(() -> {
                try {
                    URLConnection connection = new URL(picture).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap != null) {
                        builder.setLargeIcon(bitmap)
                                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                        manager.notify(id, builder.build());
                    }
                } catch (Exception ignored) {
                    // Without its picture the notification stays as it was posted.
                }
            }).start();
        }
    }
}
