/*
 * Turns a push message into a system notification whose tap opens a screen chosen by login state
 * and message type. The shared instance needs setContext before sendMessage. sendMessage picks the
 * intent and title, creates the channel on API 26 and later, and posts with an id that grows by
 * one each call, so earlier notifications stay.
 */
package cn.com.pelletro.PMSMaster.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.MessageGeTui;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

/**
 * Shows a push message as a notification. Its tap opens the mail, approval or news item the
 * message names, or the start screen (which logs in first) when nobody is logged in.
 */
public class NotifyUtil {
    private static final String CHANNEL_ID = "push";
    private static final NotifyUtil instance = new NotifyUtil();
    private Context context;
    /**
     * Used both as the notification id and as the PendingIntent request code. It starts at 0 and
     * goes up by one per message.
     */
    private int notifyId;

    public static NotifyUtil getInstance() {
        return instance;
    }

    public NotifyUtil setContext(Context context) {
        this.context = context;
        return this;
    }

    public void sendMessage(MessageGeTui message) {
        Intent intent;
        String title;
        // The login check comes first: with no stored token the message type is ignored and the
        // start screen opens.
        if (TextUtils.isEmpty(SharedPreferencesUitl.getStringData("token"))) {
            intent = GeTuiIntent.setStartupIntent(context, message);
            title = "您有一条新消息";
        } else if (MessageGeTui.TYPE_EMAIL.equals(message.getType())) {
            intent = GeTuiIntent.setEmailIntent(context, message);
            title = "您有一封新邮件";
        } else if (MessageGeTui.TYPE_APPROVAL.equals(message.getType())) {
            intent = GeTuiIntent.setApprovalIntent(context, message);
            title = "您有一条新审批";
        } else {
            intent = GeTuiIntent.setNewDetailIntent(context, message);
            title = "您有一条新闻";
        }
        // The context may not be an activity, and starting an activity from such a context needs
        // this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not duplicate it, so this runs on every
            // call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // A separate request code for each message keeps the PendingIntents apart. With one shared
        // code, FLAG_UPDATE_CURRENT would rewrite the extras of earlier notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.data_head)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notifyId++, builder.build());
    }
}
