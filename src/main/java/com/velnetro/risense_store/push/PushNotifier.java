/*
 * Shows one system notification for each received Umeng message. handleMessage stores the message
 * and serialises all of it to JSON before calling showNotification, which needs both values. That
 * method builds the notification on channel "2" and attaches a PendingIntent carrying the JSON.
 * Any exception while building or posting is logged and not rethrown, so the caller never sees a
 * failure.
 */
package com.velnetro.risense_store.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.cytaza.base_common.log.Logger;
import com.google.gson.Gson;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.umeng.message.entity.UMessage;

/**
 * Posts a system notification for a received Umeng message; tapping it opens
 * MiPushStoreReceiverActivity with the whole message as JSON.
 */
public class PushNotifier {
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Static, so it holds the id of the latest notification from any instance.
     */
    private static long lastNotificationId;
    private String messageJson = "";
    /**
     * Set only by handleMessage; showNotification reads it.
     */
    private UMessage message;
    public NotificationManagerCompat compatNotificationManager;

    /**
     * The message argument is not kept; handleMessage supplies the message later.
     */
    public PushNotifier(Context context, UMessage message) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compatNotificationManager = NotificationManagerCompat.from(context);
    }

    private void showNotification() {
        try {
            // Channels are required from Android O, and creating the same channel id again is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("2", "Umeng-Store", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "2");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setContentTitle(message.title);
            notificationBuilder.setTicker(message.text);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.text_color_this));
            notificationBuilder.setLights(ContextCompat.getColor(context, R.color.text_color_this), 500, 5000);
            notificationBuilder.setGroup("group_key_push");
            notificationBuilder.setGroupSummary(true);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setCategory(Notification.CATEGORY_RECOMMENDATION);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            // Cuts the text to its first 50 characters, changing the UMessage itself; an
            // 80-character text shows 50. messageJson was made earlier, so it keeps the full text.
            if (message.text != null && message.text.length() >= 50) {
                message.text = message.text.substring(0, 50);
            }
            notificationBuilder.setContentText(message.text);
            PushHelper.lastPushTime = System.currentTimeMillis();
            // 0 turns off the default sound, vibration and lights.
            notificationBuilder.setDefaults(0);
            Intent intent = new Intent("com.velnetro.risense_store.push.MIRECEIVER_ACTION");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MiPushStoreReceiverActivity.EXTRA_MESSAGE_JSON, messageJson);
            intent.setClass(AppContext.self().getApplication(), MiPushStoreReceiverActivity.class);
            Uri.Builder builder = new Uri.Builder();
            // A time-based data URI makes each intent differ, so PendingIntents with request code
            // 0 are not merged and each keeps its own message JSON.
            builder.scheme("risense-store").appendPath("id" + System.currentTimeMillis());
            intent.setData(builder.build());
            // Adds the declared parent stack, so Back from the receiver activity goes to its
            // parent screen.
            stackBuilder.addParentStack(MiPushStoreReceiverActivity.class);
            stackBuilder.addNextIntent(intent);
            notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE));
            // The id is the current time in milliseconds, cast to int for notify, so each new
            // notification gets a fresh id.
            lastNotificationId = System.currentTimeMillis();
            Logger.log("notificationId = " + (lastNotificationId + 832953031));
            compatNotificationManager.notify((int) lastNotificationId, notificationBuilder.build());
        } catch (Exception e) {
            Logger.log("sendMessageToShow 异常= " + e.toString());
        }
    }

    public void handleMessage(UMessage message) {
        Logger.log("----收到推送消息----");
        this.message = message;
        Gson gson = new Gson();
        // The message is serialised before the null check, so the JSON is ready by the time
        // showNotification builds the intent.
        messageJson = gson.toJson(this.message);
        if (this.message != null) {
            Logger.log("打印推送的pushid：\n" + this.message.title);
        }
        if (this.message != null) {
            Logger.log("UmengPushNotify notify---NOT NULL");
            //显示通知
            showNotification();
        } else {
            Logger.log("----不推送");
        }
    }
}
