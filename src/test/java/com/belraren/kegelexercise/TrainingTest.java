/*
 * Robolectric tests that drive the exercise page of the main activity through a day's training,
 * its pause and exit paths, the level chooser, the database lookups behind them, and the help,
 * info and menu screens. The tests never wait out a timer. Helpers cancel the timer the fragment
 * currently holds and call its onFinish directly, so each call moves the session on by exactly one
 * phase. Screen state is then checked through the texts and visibilities of views, and through
 * public fields of Exercises such as isTimeRunning, millisInFuture, curr and type. Each test gets
 * a freshly started activity and pauses it afterwards.
 */
package com.belraren.kegelexercise;

import static com.belraren.kegelexercise.App.click;
import static com.belraren.kegelexercise.App.idle;
import static com.belraren.kegelexercise.App.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belraren.kegelexercise.database.DatabaseHelper;
import com.belraren.kegelexercise.model.Selecdaylevel;
import com.belraren.kegelexercise.utils.KegelInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test runs against a new activity from App.start(), so the database state one test writes,
 * such as the completed day, is not seen by the others.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    /**
     * The exercise fragment inside main. Its view and timer fields are read directly instead of
     * going through the UI.
     */
    Exercises exercises;

    @Before
    public void start() {
        controller = App.start();
        main = controller.get();
        exercises = App.exercises(main);
    }

    @After
    public void stopTimers() {
        // Pausing the activity is what stops the exercise timers, as pauseResumeLeaveAndExit shows
        // through isTimeRunning. This keeps a timer from ticking on after the test ends.
        controller.pause();
    }

    String text(int id) {
        return App.text(exercises.view, id);
    }

    /** Waits for the running timer's first tick, which comes at once from its own thread. */
    void awaitText(int id, String expected) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart (about 2 s), letting the main looper run queued
        // work between checks. If the text never matches, the final assert reports the last text
        // seen.
        for (int wait = 0; wait < 100 && !expected.equals(text(id)); wait++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(expected, text(id));
    }

    void finishClassic(int phases) {
        for (int i = 0; i < phases; i++) {
            // The timer is read again on each round, so a timer the fragment starts for the next
            // phase is the one finished next.
            Exercises.ClassciKegel phase = exercises.breathTimer;
            // Cancelling first keeps the real countdown from also finishing on its own after
            // onFinish has moved the phase on by hand. The tests pass 20 rounds, after which the
            // title reads Rest.
            phase.cancel();
            phase.onFinish();
        }
    }

    /**
     * Works like finishClassic for the pulse part. Five stages end the day in
     * wholeTrainingStoresTheDayAndMovesToTheNext.
     */
    void finishPulseStages(int stages) {
        for (int i = 0; i < stages; i++) {
            Exercises.PulseseKegel stage = exercises.PulseseKegel;
            stage.cancel();
            stage.onFinish();
        }
    }

    void finishRest() {
        exercises.RestTimer.cancel();
        exercises.RestTimer.onFinish();
        // Ending the rest timer only leaves the button reading CONTINUE. The click is what starts
        // the pulse part, and aTrainingCompletedEarlyLeavesNoFlagsForTheNextOne relies on leaving
        // it out.
        click(exercises.view, R.id.btn_pause);
    }

    /**
     * On a fresh database the page shows level 1, day 1 with the girl background and the notice
     * hidden.
     */
    @Test
    public void idleScreenShowsTodaysTraining() {
        assertEquals("Level 1, Day 1", text(R.id.day_level));
        assertEquals("3s x 3s, 10 repeats", text(R.id.valuse_ckegel));
        assertEquals("10s, 10s, 10s", text(R.id.valuse_pkegel));
        ImageView background = exercises.view.findViewById(R.id.bkg_gender);
        assertEquals(R.drawable.image_girl, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, exercises.view.findViewById(R.id.noti).getVisibility());
    }

    @Test
    public void wholeTrainingStoresTheDayAndMovesToTheNext() throws InterruptedException {
        click(exercises.view, R.id.start_timer);
        assertEquals("Classic Kegel", text(R.id.title_exercises));
        assertEquals("EXIT", text(R.id.start_timer));
        // The first tick comes from the timer's own thread, so the squeeze text is awaited rather
        // than read at once. The count then shows 3, the squeeze length of day 1.
        awaitText(R.id.title_sqre, "Squeeze");
        assertEquals("3", text(R.id.sq_reltime));

        finishClassic(20);
        assertEquals("Rest", text(R.id.title_exercises));
        assertEquals("CONTINUE", text(R.id.btn_pause));
        finishRest();
        assertEquals("Pulses Kegel", text(R.id.title_exercises));
        assertEquals("PAUSE", text(R.id.btn_pause));
        finishPulseStages(5);

        // Finishing all five pulse stages stores the day. The page then moves to day 2, where the
        // repeats rise from 10 to 11 and the notice shows.
        assertEquals("Level 1, Day 2", text(R.id.day_level));
        assertEquals("Tomorrow's \n Training", text(R.id.todays_trainig));
        assertEquals("3s x 3s, 11 repeats", text(R.id.valuse_ckegel));
        assertEquals("START", text(R.id.start_timer));
        assertEquals("LEVEL", text(R.id.btn_pause));
        assertEquals(View.VISIBLE, exercises.view.findViewById(R.id.noti).getVisibility());
        // Day 1 of level 1 is read back as row 0 of getDaydata(0), with iscomplete "1" and today
        // counted as trained.
        Selecdaylevel day1 = new DatabaseHelper(main).getDaydata(0).get(0);
        assertEquals("1", day1.getIscomplete());
        assertTrue(new DatabaseHelper(main).getTodayCompleted(System.currentTimeMillis()));
    }

    @Test
    public void pauseResumeLeaveAndExit() {
        click(exercises.view, R.id.start_timer);
        click(exercises.view, R.id.btn_pause);
        assertEquals("RESUME", text(R.id.btn_pause));
        assertFalse(exercises.isTimeRunning);
        // The remaining time is kept across pause and resume rather than restarted, which the
        // equality check below confirms.
        long left = exercises.millisInFuture;
        exercises.view.findViewById(R.id.btn_pause).performClick();
        assertEquals("PAUSE", text(R.id.btn_pause));
        assertTrue(exercises.isTimeRunning);
        assertEquals(left, exercises.millisInFuture);

        // Swiping to the pager's second page pauses the running session, and swiping back resumes
        // it. Pausing and resuming the activity does the same.
        ViewPager pager = main.findViewById(R.id.vpPager);
        pager.setCurrentItem(1);
        idle();
        assertFalse(exercises.isTimeRunning);
        pager.setCurrentItem(0);
        idle();
        assertTrue(exercises.isTimeRunning);
        controller.pause();
        assertFalse(exercises.isTimeRunning);
        controller.resume();
        assertTrue(exercises.isTimeRunning);

        // Tapping EXIT mid-session pauses the timer while the confirm dialog shows. Cancelling the
        // dialog resumes it.
        click(exercises.view, R.id.start_timer);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Complete Training ?", shadowOf(exit).getMessage().toString());
        assertFalse(exercises.isTimeRunning);
        exit.cancel();
        idle();
        assertTrue(exercises.isTimeRunning);

        // Confirming the exit returns to the idle page. The day stays level 1, day 1, since
        // nothing was completed.
        click(exercises.view, R.id.start_timer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("LEVEL", text(R.id.btn_pause));
        assertEquals("START", text(R.id.start_timer));
        assertEquals(View.VISIBLE, exercises.view.findViewById(R.id.ll_main).getVisibility());
        assertEquals("Level 1, Day 1", text(R.id.day_level));
    }

    @Test
    public void resumeRebuildsTheTimerOfTheStageThatWasRunning() throws InterruptedException {
        click(exercises.view, R.id.start_timer);
        finishClassic(20);
        // The rest's first tick shows 0:30, and the remaining time read then is 30000 ms.
        awaitText(R.id.txt_resttime, "0:30");
        Exercises.RestTimer rest = exercises.RestTimer;
        long left = exercises.millisInFuture;
        // onPause and onResume replace the rest timer with a new object that carries the same
        // remaining time.
        exercises.onPause();
        exercises.onResume();
        assertNotSame(rest, exercises.RestTimer);
        assertEquals(30000, left);
        assertEquals(left, exercises.millisInFuture);

        finishRest();
        finishPulseStages(2);
        // Two clicks pause and then resume. curr and type must survive the rebuild: after 2 stages
        // curr is 2 and type true, after 3 stages curr is 3 and type false.
        click(exercises.view, R.id.btn_pause);
        click(exercises.view, R.id.btn_pause);
        assertEquals(2, exercises.curr);
        assertTrue(exercises.type);
        finishPulseStages(1);
        click(exercises.view, R.id.btn_pause);
        click(exercises.view, R.id.btn_pause);
        assertEquals(3, exercises.curr);
        assertFalse(exercises.type);
    }

    @Test
    public void aTrainingCompletedEarlyLeavesNoFlagsForTheNextOne() {
        click(exercises.view, R.id.start_timer);
        finishClassic(20);
        finishRest();
        // Exits during the pulse part, so a session is ended before its last stage.
        click(exercises.view, R.id.start_timer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A second session must start clean: a pause and resume keep it running, and swiping away
        // and back while it waits at CONTINUE must not restart the timer.
        click(exercises.view, R.id.start_timer);
        controller.pause();
        controller.resume();
        assertTrue(exercises.isTimeRunning);
        finishClassic(20);
        exercises.RestTimer.cancel();
        exercises.RestTimer.onFinish();
        ViewPager pager = main.findViewById(R.id.vpPager);
        pager.setCurrentItem(1);
        idle();
        pager.setCurrentItem(0);
        idle();
        assertEquals("CONTINUE", text(R.id.btn_pause));
        assertFalse(exercises.isTimeRunning);
    }

    @Test
    public void levelListShowsTimesAndChoosingADaySetsIt() {
        // The row written here is what makes level 1 read "In progress" with 1m 30s done, and day
        // 1 read "Completed".
        new DatabaseHelper(main).updateData(System.currentTimeMillis(), "1", "1", "1");
        click(exercises.view, R.id.btn_pause);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView levels = dialog.findViewById(R.id.recyclerviewlevel);
        // The LEVEL button opens a dialog that lists 20 levels. Level 1 shows 8m 18s of training
        // in all.
        assertEquals(20, levels.getAdapter().getItemCount());
        View level1 = levels.getLayoutManager().findViewByPosition(0);
        assertEquals("8m 18s", App.text(level1, R.id.value_tiimg));
        assertEquals("1m 30s", App.text(level1, R.id.value_done));
        assertEquals("In\nprogress", App.text(level1, R.id.txt_progress));
        assertEquals("Not\nstarted", App.text(levels.getLayoutManager().findViewByPosition(1), R.id.txt_progress));

        // Tapping a level shows its days in the frame below.
        tapRow(levels, 0);
        RecyclerView days = dialog.findViewById(R.id.recyclerviewdays);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.frm_day).getVisibility());
        assertEquals("Completed", App.text(days.getLayoutManager().findViewByPosition(0), R.id.txt_processdays));
        assertEquals("Not Started", App.text(days.getLayoutManager().findViewByPosition(1), R.id.txt_processdays));
        dialog.dismiss();

        click(exercises.view, R.id.btn_pause);
        dialog = ShadowDialog.getLatestDialog();
        tapRow(dialog.findViewById(R.id.recyclerviewlevel), 2);
        days = dialog.findViewById(R.id.recyclerviewdays);
        View day2 = days.getLayoutManager().findViewByPosition(1);
        // Row 2 is level 3 and day row 1 is day 2. The list writes times as "5s-3s,11 times",
        // while the idle page shows "5s x 3s, 11 repeats".
        assertEquals("5s-3s,11 times", App.text(day2, R.id.value_classic));
        assertEquals("14s-14s-14s", App.text(day2, R.id.valuse_pulses));
        tapRow(days, 1);
        AlertDialog change = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Change training level?", shadowOf(change).getMessage().toString());
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the change makes the chosen day the current one on the idle page.
        assertEquals("Level 3, Day 2", text(R.id.day_level));
        assertEquals("5s x 3s, 11 repeats", text(R.id.valuse_ckegel));
        assertEquals("14s, 14s, 14s", text(R.id.valuse_pkegel));
    }

    @Test
    public void dayLookupsCrossTheEndOfALevelAndMissNoRow() {
        // The day after level 1, day 5 is level 2, day 1.
        Selecdaylevel next = new DatabaseHelper(main).getNextDay(1, 5);
        assertEquals("2", next.getKegel_level());
        assertEquals("1", next.getDays());
        // A lookup of 9999 returns null rather than throwing.
        assertNull(new DatabaseHelper(main).getData(9999));
    }

    @Test
    public void howToDialogAndInfoPage() throws Exception {
        click(exercises.view, R.id.btnHow);
        Dialog how = ShadowDialog.getLatestDialog();
        assertTrue(how.isShowing());
        how.findViewById(R.id.txt_ok).performClick();
        assertFalse(how.isShowing());

        click(exercises.view, R.id.kegelInfo);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(KegelInfo.class.getName(), open.getComponent().getClassName());
        // The info activity is built from the very intent the main page started, so the extras it
        // reads are the real ones.
        KegelInfo info = Robolectric.buildActivity(KegelInfo.class, open).setup().get();
        WebView page = info.findViewById(R.id.privacyWebView);
        assertEquals("file:///android_asset/kegelinfo.html", shadowOf(page).getLastLoadedUrl());
        // AssetManager.open throws if the asset is absent, so this line proves the page the
        // WebView loads is packaged.
        main.getAssets().open("kegelinfo.html").close();
        // The back button finishes the info activity.
        App.click(info.getWindow().getDecorView(), R.id.btnback_setting);
        assertTrue(info.isFinishing());
    }

    @Test
    public void gearOpensTheMenuPopup() {
        click(exercises.view, R.id.settingexe);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
        MenuItem share = popup.getMenu().findItem(R.id.nav_share);
        // The popup's own listener is called directly with each menu item. Share shows a toast,
        // and settings starts actvitysetting.
        listener.onMenuItemClick(share);
        assertEquals("Share with friends", ShadowToast.getTextOfLatestToast());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.nav_settings));
        assertEquals(actvitysetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
