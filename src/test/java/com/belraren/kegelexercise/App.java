/*
 * Test helpers that drive the real launch path and the views under Robolectric. They idle the main
 * looper after each action, so posted work has run before a test checks state.
 */
package com.belraren.kegelexercise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user does and reads and taps its views. */
final class App {

    static ActivityController<MainActivity> start() {
        // MainActivity is built from the intent the splash actually started, so it gets the same
        // component and extras the launcher produces.
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return main;
    }

    static Exercises exercises(MainActivity main) {
        // Index 0 must be the Exercises tab and index 1 the Statistics tab, or the casts throw
        // ClassCastException.
        return (Exercises) main.adapter.getItem(0);
    }

    static Statistics statistics(MainActivity main) {
        return (Statistics) main.adapter.getItem(1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void tapRow(RecyclerView list, int position) {
        // The row must be laid out; for a position off screen findViewByPosition returns null and
        // the next line throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // This is the centre of the row in the list's own coordinates, the frame that touch events
        // dispatched to the list use.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, a tap far short of a long press. Both go through the
        // list, so its item touch listeners see them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
