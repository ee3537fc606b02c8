/*
 * Follows a cold launch: the splash hands over to MainActivity, whose two tabs and level label
 * show their first-run texts. A second start must not seed the levels again.
 */
package com.belraren.kegelexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belraren.kegelexercise.database.DatabaseHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenAndSeedsTheLevelsOnce() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The splash starts MainActivity by an explicit component.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("Exercises", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Statistics", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // On the first run the label shows the first day of the first level.
        assertEquals("Level 1, Day 1", ((TextView) main.findViewById(R.id.day_level)).getText().toString());

        // A second MainActivity opens the same database. Afterwards the level table must still
        // hold 20 rows and getDay must still return 142.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(20, new DatabaseHelper(main).getleveldata().size());
        assertEquals(142, new DatabaseHelper(main).getDay());
    }
}
