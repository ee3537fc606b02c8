/*
 * AlarmReceiver handles alarm broadcasts and chooses an action from the int extra
 * REQUEST_CODE_ALARM_NAME. For REMINDER it posts a notification, but only when the
 * daily-notification preference is on. REARM_3_HOURS calls AlarmUtil.remind24 and REARM_24_HOURS
 * calls remind3hour and then setAlarmNotification. The notification is built with
 * Notification.Builder, on a channel from Android O and without one before that. Tapping it opens
 * Splash_Activity.
 */
package com.belraren.kegelexercise.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.belraren.kegelexercise.R;
import com.belraren.kegelexercise.Splash_Activity;
import com.belraren.kegelexercise.utils.AppPref;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * These fields are overwritten on every onReceive, so they carry nothing from one broadcast to
     * the next.
     */
    int requestCode = 0;
    String notificationMsg = "";
    public static final String NOTIFICATION_CHANNEL_ID = "com.belraren.kegelexercise";
    public static final String NOTIFICATION_CHANNEL_NAME = "kegelexe";
    Notification.Builder nBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {

        // When the extra is absent the value is 0, and the branches below then act only if an
        // AlarmUtil code equals 0.
        requestCode = intent.getIntExtra("REQUEST_CODE_ALARM_NAME", 0);
        Log.i("AlarmUtil request code", "" + requestCode);

        // isDailyNotification defaults to true, so reminders are posted until the preference is
        // explicitly set to false.
        if (requestCode == AlarmUtil.REMINDER && AppPref.isDailyNotification(context))
            setNotification(context);

        // The return skips the REARM_24_HOURS branch. The codes are distinct, so it only ends the
        // method early.
        if (requestCode == AlarmUtil.REARM_3_HOURS) {
            AlarmUtil.remind24(context);
            return;
        }

        // remind3hour is called before setAlarmNotification; keep this order if either call
        // depends on the other's scheduling.
        if (requestCode == AlarmUtil.REARM_24_HOURS) {
            AlarmUtil.remind3hour(context);
            AlarmUtil.setAlarmNotification(context);
        }

    }


    private void setNotification(Context context) {
        notificationMsg = "Its time to do kegel exercise";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationMsg : is the text to display in the notification

        int ids = 11104;
        Intent intent = new Intent(context, Splash_Activity.class);
        intent.putExtra("REQUEST_CODE_ALARM_NAME_ID", ids);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT refreshes the extras of the one pending intent with request code 0.
        // FLAG_IMMUTABLE gives the mutability flag that Android 12 and later require.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Channels exist only from Android O. Creating a channel again with the same id does not
        // reset the importance the user has chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            nBuilder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(notificationMsg)
                    .setStyle(new Notification.BigTextStyle().bigText(notificationMsg))
                    .setPriority(Notification.PRIORITY_LOW)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        } else {
            // Before Android O there are no channels, so setPriority(PRIORITY_LOW) sets how
            // prominent the notification is.
            nBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(notificationMsg)
                    .setStyle(new Notification.BigTextStyle().bigText(notificationMsg))
                    .setPriority(Notification.PRIORITY_LOW)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        }

        // The builder is always assigned by one of the two branches above before build is called.
        notificationManager.notify(ids, nBuilder.build());

    }
}
