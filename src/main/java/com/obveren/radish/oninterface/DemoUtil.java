/*
 * Posts one notification per call, titled with topic and showing msg, which closes when tapped and
 * opens the app when the app has a launch intent.
 */
package com.obveren.radish.oninterface;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.obveren.radish.R;

/**
 * Shows a pushed message in the notification bar; tapping it opens the app.
 */
public class DemoUtil {

    private static final String CHANNEL_ID = "push_message";

    /**
     * Shared by all calls and restarting at 0 in a new process; each post takes the next id, so
     * notifications stack rather than replace one another.
     */
    private static int notificationId = 0;

    public static void showNotifation(Context context, String topic, String msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later require the channel to exist before a notification is posted;
        // creating it again on later calls is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(topic)
                .setContentText(msg)
                .setAutoCancel(true);
        // The launch intent is null when the package has no launcher activity; the notification is
        // then posted without a tap action.
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(notificationId++, builder.build());
    }
}
