// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. A message arrives through deliver (what the vendor's
// channel hands the SDK): the SDK posts it as a notification and tells the app's receiver by the
// push broadcast (XGPushBaseReceiver); a tap on the notification opens the message's activity with
// the push extras, which onActivityStarted reads.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    private static final String CHANNEL = "tpns_default";
    private static int lastId;

    /** The push click that opened this activity (its intent carries the push extras), else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        android.content.Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null || !intent.hasExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        return XGPushClickedResult.fromIntent(intent);
    }

    /**
     * A message from the push server: posted as a notification whose tap opens the activity named
     * by the message (the push console's "open activity" action) with the push extras, then the
     * app's receiver hears that it was shown. Returns the notification's id.
     */
    public static int deliver(Context context, String title, String content, String customContent, String activity) {
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++lastId;
        Intent open = new Intent().setClassName(app, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(XGPushBaseReceiver.EXTRA_EVENT, "click")
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification notification = new Notification.Builder(app, CHANNEL).setSmallIcon(icon)
                .setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, id, open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        manager.notify(id, notification);
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_EVENT, "show")
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        return id;
    }
}
