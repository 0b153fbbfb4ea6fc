package com.sellerex.onecardpassable.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 系统通知栏提醒：收到聊天消息时通知，点开进入与发送者的单聊界面
 */
public class TaskNotification {
    private static final String CHANNEL_CHAT = "chat";
    /**
     * Lazily created, shared instance; getInstance is synchronized so concurrent first calls get
     * the same object.
     */
    private static TaskNotification instance;

    public static synchronized TaskNotification getInstance() {
        if (instance == null) instance = new TaskNotification();
        return instance;
    }

    public void sendNotificationChat(Context context, String title, String content, String targetId, String targetName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are required from API 26; creating a channel whose id already exists leaves its
        // user-set importance as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_CHAT, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The conversation kind comes as path segments, and the target id and name as query
        // parameters.
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", targetName).build();
        Intent intent = new Intent().setClassName(context, "com.sellerex.onecardpassable.chat.ConversationActivity").setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target id's hash is both the request code and the notification id, so a new message
        // from the same sender replaces that sender's notification; a null target uses 0.
        int id = targetId == null ? 0 : targetId.hashCode();
        // FLAG_UPDATE_CURRENT puts this intent's data into an existing PendingIntent with the same
        // request code; FLAG_IMMUTABLE is required when targeting recent Android versions.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_CHAT)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }
}
