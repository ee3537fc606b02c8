package com.belraren.kegelexercise.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets the alarms that AlarmReceiver acts on, each carrying its code in REQUEST_CODE_ALARM_NAME:
 * 1111 posts the daily reminder, 1124 (a day later) re-arms the reminder and a 1103 three hours on,
 * and 1103 re-arms the 1124, so the reminder stays armed.
 */
public class AlarmUtil {
    public static final int REMINDER = 1111;
    public static final int REARM_3_HOURS = 1103;
    public static final int REARM_24_HOURS = 1124;
    /** The reminder comes daily at this hour. */
    public static final int REMINDER_HOUR = 9;

    public static void setAllAlarm(Context context) {
        setAlarmNotification(context);
        remind24(context);
    }

    public static void setAlarmNotification(Context context) {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        alarmManager(context).setInexactRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(context, REMINDER));
    }

    public static void remind24(Context context) {
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                alarmIntent(context, REARM_24_HOURS));
    }

    public static void remind3hour(Context context) {
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_HOUR,
                alarmIntent(context, REARM_3_HOURS));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent alarmIntent(Context context, int code) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("REQUEST_CODE_ALARM_NAME", code);
        return PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
