/*
 * Checks the reminder alarm chain, the settings screen and the ad consent dialog against the
 * system shadows. Alarms are told apart by the code in their broadcast intent, firing them runs
 * AlarmReceiver, and notifications are read from the shadow notification manager. Each settings
 * change is checked in the stored preferences and in what the next screen or alarm does with it.
 */
package com.belraren.kegelexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import org.robolectric.RuntimeEnvironment;

import com.belraren.kegelexercise.notification.AlarmReceiver;
import com.belraren.kegelexercise.utils.AdConstants;
import com.belraren.kegelexercise.utils.AppPref;
import com.belraren.kegelexercise.utils.Constants;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderSettingsTest {
    /**
     * JUnit builds a new instance for each test, so these handles are fresh every time.
     */
    Context context = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    NotificationManager notifications = context.getSystemService(NotificationManager.class);

    List<Integer> armedCodes() {
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Code 0 marks an alarm whose intent carries no code.
            codes.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra("REQUEST_CODE_ALARM_NAME", 0));
        }
        return codes;
    }

    ShadowAlarmManager.ScheduledAlarm alarm(int code) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("REQUEST_CODE_ALARM_NAME", 0) == code) {
                return alarm;
            }
        }
        // Failing with the code names the missing alarm in the test report.
        throw new AssertionError("no alarm " + code);
    }

    @Test
    public void firstStartArmsTheReminderWhichPostsTheNotificationWhileSwitchedOn() {
        App.start();
        assertTrue(armedCodes().contains(1111));
        assertTrue(armedCodes().contains(1124));
        // 1111 repeats once a day, while 1124 is set as a one-shot.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm(1111).interval);

        // Firing delivers the broadcast, and the idle lets any posted work finish before the
        // notifications are counted.
        alarms.fireAlarm(alarm(1111));
        App.idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Its time to do kegel exercise", shadowOf(reminder).getContentText().toString());
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        // The content intent is checked by its target component.
        assertEquals(Splash_Activity.class.getName(), opens.getComponent().getClassName());

        // Notifications are cleared so the count below measures only the second firing.
        notifications.cancelAll();
        actvitysetting settings = Robolectric.buildActivity(actvitysetting.class).setup().get();
        ((Switch) settings.findViewById(R.id.switch_noti)).setChecked(false);
        // Turning the switch off is stored at once. The repeating alarm stays scheduled, and its
        // next firing must post nothing.
        assertFalse(AppPref.isDailyNotification(context));
        alarms.fireAlarm(alarm(1111));
        App.idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void rearmCodesKeepTheAlarmsArmed() {
        // The receiver is called directly on a fresh context, with no alarms armed by a start.
        new AlarmReceiver().onReceive(context, new Intent().putExtra("REQUEST_CODE_ALARM_NAME", 1124));
        assertTrue(armedCodes().contains(1103));
        assertTrue(armedCodes().contains(1111));
        // Receiving 1124 arms 1103 and 1111 but not another 1124. 1103 then arms 1124 again, and
        // neither code posts a notification.
        assertFalse(armedCodes().contains(1124));
        new AlarmReceiver().onReceive(context, new Intent().putExtra("REQUEST_CODE_ALARM_NAME", 1103));
        assertTrue(armedCodes().contains(1124));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void choosingMenChangesTheTrainingBackgroundOnReturn() {
        MainActivity main = App.start().get();
        Exercises exercises = App.exercises(main);
        // The request goes through the fragment, so its result must come back to Exercises rather
        // than stop at the activity.
        exercises.startActivityForResult(new Intent(main, actvitysetting.class), Exercises.RESULT_CODE);
        Intent open = shadowOf(main).getNextStartedActivity();
        actvitysetting settings = Robolectric.buildActivity(actvitysetting.class, open).setup().get();
        ((Spinner) settings.findViewById(R.id.spinner_gender)).setSelection(1);
        App.idle();
        App.click(settings.getWindow().getDecorView(), R.id.btnback_setting);
        assertTrue(settings.isFinishing());
        assertFalse(AppPref.getwomen(context));

        // The settings result is delivered to MainActivity by hand, which passes it on to the
        // fragment. The background must then be the men's image.
        shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        ImageView background = exercises.view.findViewById(R.id.bkg_gender);
        assertEquals(R.drawable.image_men, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void adSettingsStoreTheConsentAndSetTheNonPersonalisedFlag() {
        // npaflag is static and outlives a test, so it is cleared before each check that expects
        // it to turn true.
        AdConstants.npaflag = false;
        actvitysetting settings = Robolectric.buildActivity(actvitysetting.class).setup().get();
        App.click(settings.getWindow().getDecorView(), R.id.cvAdSetting);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((RadioButton) consent.findViewById(R.id.radioNonPersonalized)).setChecked(true);
        consent.findViewById(R.id.btnOk).performClick();
        assertTrue(AdConstants.npaflag);
        // The choice must both set the flag and be stored as the consent status, and OK must close
        // the dialog.
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(context).getConsentStatus());
        assertFalse(consent.isShowing());

        AdConstants.npaflag = false;
        // A new splash must read the stored status back into the flag.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertTrue(AdConstants.npaflag);

        App.click(settings.getWindow().getDecorView(), R.id.cvAdSetting);
        // The dialog's privacy text must open the same policy link as the menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtprivacy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(Constants.PRIVACY_POLICY_URL), privacy.getData());
    }
}
