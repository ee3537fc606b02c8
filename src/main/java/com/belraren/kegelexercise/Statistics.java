/*
 * Fills the statistics tab from DatabaseHelper: totals as text, one bar per level, and one bar per
 * training day with the oldest day first. The figures are read when the view is created and again
 * whenever the tab becomes visible. setNativeLayout separately places the native ad that
 * MainActivity keeps in static fields, or hides the ad card when that ad failed.
 */
package com.belraren.kegelexercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.belraren.kegelexercise.database.DatabaseHelper;
import com.belraren.kegelexercise.model.ChartData;
import com.belraren.kegelexercise.model.SelectLevel;
import com.belraren.kegelexercise.utils.AppPref;
import com.belraren.kegelexercise.utils.MyAxisValueFormatter;
import com.belraren.kegelexercise.utils.MyMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Statistics extends Fragment {

    /**
     * Kept after onCreateView so setMenuVisibility can tell whether the views exist yet; it is
     * null before the first inflation.
     */
    View view;
    TextView txt_total_days, txt_total_time;
    BarChart chart_level, chart_daily;
    CardView cardAdView;
    View shimmerView;
    FrameLayout flAdPlaceHolder;
    DatabaseHelper db;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistics, container, false);
        txt_total_days = view.findViewById(R.id.txt_total_days);
        txt_total_time = view.findViewById(R.id.txt_total_time);
        chart_level = view.findViewById(R.id.chart_level);
        chart_daily = view.findViewById(R.id.chart_daily);
        cardAdView = view.findViewById(R.id.cardAdView);
        shimmerView = view.findViewById(R.id.shimmerView);
        flAdPlaceHolder = view.findViewById(R.id.fl_adplaceholder);

        // This only hides the card. Nothing here or in setNativeLayout makes it visible again, so
        // for an ad-free user it stays hidden even if an ad is later placed in it.
        if (AppPref.getIsAdfree(getActivity())) {
            cardAdView.setVisibility(View.GONE);
        }
        db = new DatabaseHelper(getActivity());
        chart_level.setMarker(new MyMarkerView(getActivity(), R.layout.custom_marker_view));
        setData();
        return view;
    }

    /**
     * The figures are read again whenever the tab is shown, so a training completed on the other
     * tab is counted.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // setMenuVisibility can run before onCreateView, while view, db and the text fields are
        // still null and setData would throw.
        if (visible && view != null) {
            setData();
        }
    }

    public void setData() {
        SelectLevel total = db.getStatistics();
        txt_total_days.setText(total.getTotalcompleted() + " days completed");
        // The value is printed as returned; the statistics test expects text such as 00:03:06 for
        // 186 seconds.
        txt_total_time.setText("Time trained: " + total.getTotalseconds());

        // x is the level, y its completed seconds.
        List<BarEntry> levels = new ArrayList<>();
        for (ChartData level : db.getProgress()) {
            // The label is parsed as a number, so a non-numeric label throws
            // NumberFormatException. An empty progress list gives an empty data set.
            levels.add(new BarEntry(Float.parseFloat(level.getLabel()), (float) level.getMeas_value()));
        }
        chart_level.setData(new BarData(new BarDataSet(levels, "Completed time per level")));

        // getDailyTotals gives the newest day first; the chart runs from the oldest, labelled by
        // date.
        List<ChartData> days = db.getDailyTotals();
        LinkedHashMap<Integer, ChartData> labels = new LinkedHashMap<>();
        List<BarEntry> daily = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            // The index is reversed. With three days [newest, middle, oldest], i = 0 takes index
            // 2, the oldest, and i = 2 takes index 0, the newest. The map keeps each x index with
            // its day so MyAxisValueFormatter can label it.
            ChartData day = days.get(days.size() - 1 - i);
            labels.put(i, day);
            daily.add(new BarEntry(i, (float) day.getMeas_value()));
        }
        // The formatter and the data are replaced on every call, so a refresh never adds to the
        // earlier bars.
        chart_daily.getXAxis().setValueFormatter(new MyAxisValueFormatter(labels));
        chart_daily.setData(new BarData(new BarDataSet(daily, "Training time per day")));
    }

    /**
     * Seconds as the training time text of the level list: 66 gives "1m 6s", 3723 "1h 2m 3s".
     */
    public static String getDurationText(int seconds) {
        // hh counts whole hours, min the whole minutes left below an hour, and sec the rest below
        // a minute, so 3600 gives "1h 0m 0s". Negative input gives negative parts through Java's
        // truncating division: -66 gives "-1m -6s".
        int hh = seconds / 3600;
        int min = seconds % 3600 / 60;
        int sec = seconds % 60;
        if (hh == 0) {
            return min + "m " + sec + "s";
        }
        return hh + "h " + min + "m " + sec + "s";
    }

    public void setNativeLayout() {
        // There are three outcomes. If an ad is stored, it is filled in, replaces the placeholder,
        // and the shimmer goes. If the load failed, the whole card goes. If neither has happened
        // yet, the shimmer stays.
        if (MainActivity.statNativeAd != null) {
            try {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium, null);
                Exercises.populateMedium(MainActivity.statNativeAd, adView);
                flAdPlaceHolder.removeAllViews();
                flAdPlaceHolder.addView(adView);
                shimmerView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MainActivity.isStatNativeFailed) {
            cardAdView.setVisibility(View.GONE);
        }
    }
}
