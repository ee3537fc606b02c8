/*
 * Checks the statistics tab against rows written through DatabaseHelper: the totals, the per-level
 * and per-day bars, the day labels and the marker text. It also checks the duration format helper.
 */
package com.belraren.kegelexercise;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belraren.kegelexercise.database.DatabaseHelper;
import com.belraren.kegelexercise.utils.MyMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void tabShowsTotalsPerLevelAndPerDayAfterCompletedDays() {
        MainActivity main = App.start().get();
        Statistics statistics = App.statistics(main);
        assertEquals("0 days completed", App.text(statistics.view, R.id.txt_total_days));
        assertEquals("Time trained: 0", App.text(statistics.view, R.id.txt_total_time));

        long now = System.currentTimeMillis();
        // Two updates at level 1 with the same timestamp. The tab must then count two completed
        // days and 186 seconds of training, shown as 00:03:06.
        new DatabaseHelper(main).updateData(now, "1", "1", "1");
        new DatabaseHelper(main).updateData(now, "1", "1", "2");
        ((ViewPager) main.findViewById(R.id.vpPager)).setCurrentItem(1);
        App.idle();

        assertEquals("2 days completed", App.text(statistics.view, R.id.txt_total_days));
        assertEquals("Time trained: 00:03:06", App.text(statistics.view, R.id.txt_total_time));
        BarChart levels = statistics.view.findViewById(R.id.chart_level);
        BarEntry level1 = levels.getData().getDataSetByIndex(0).getValues().get(0);
        // The level label "1" becomes x 1, and y is that level's seconds.
        assertEquals(1f, level1.getX(), 0);
        assertEquals(186f, level1.getY(), 0);
        BarChart days = statistics.view.findViewById(R.id.chart_daily);
        XAxis axis = days.getXAxis();
        // Both updates fall on one day, so there is a single daily bar at x 0, labelled with that
        // day as "dd MMM" in English.
        assertEquals(new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(new Date(now)),
                axis.getValueFormatter().getFormattedValue(0, axis));
        assertEquals(186f, days.getData().getDataSetByIndex(0).getValues().get(0).getY(), 0);

        MyMarkerView marker = new MyMarkerView(main, R.layout.custom_marker_view);
        marker.refreshContent(level1, null);
        // The marker shows the level and 186 seconds in getDurationText's format: 186 / 60 gives 3
        // minutes and 186 % 60 gives 6 seconds.
        assertEquals("Level 1 -\n3m 6s", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void dailyChartRunsByDateAcrossMonths() {
        MainActivity main = App.start().get();
        DatabaseHelper db = new DatabaseHelper(main);
        // The rows are written newer first, on the last day of one month and the first of the
        // next. The chart must still order them by date, with the earlier day at x 0, so the order
        // comes neither from insertion nor from the day of the month.
        db.updateData(new GregorianCalendar(2026, Calendar.FEBRUARY, 1, 12, 0).getTimeInMillis(), "1", "1", "2");
        db.updateData(new GregorianCalendar(2026, Calendar.JANUARY, 31, 12, 0).getTimeInMillis(), "1", "1", "1");
        ((ViewPager) main.findViewById(R.id.vpPager)).setCurrentItem(1);
        App.idle();

        XAxis axis = ((BarChart) App.statistics(main).view.findViewById(R.id.chart_daily)).getXAxis();
        assertEquals("31 Jan", axis.getValueFormatter().getFormattedValue(0, axis));
        assertEquals("01 Feb", axis.getValueFormatter().getFormattedValue(1, axis));
    }

    @Test
    public void dateValueSpellsOutHoursOnlyWhenThereAreAny() {
        // 0 and 66 have no hours, so the hour part is left out; 3600 keeps its zero minutes and
        // seconds once an hour appears.
        assertEquals("0m 0s", Statistics.getDurationText(0));
        assertEquals("1m 6s", Statistics.getDurationText(66));
        assertEquals("1h 0m 0s", Statistics.getDurationText(3600));
        assertEquals("1h 2m 3s", Statistics.getDurationText(3723));
    }
}
