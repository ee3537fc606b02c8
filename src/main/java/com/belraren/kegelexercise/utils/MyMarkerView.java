/*
 * Chart marker that, for each highlighted entry, shows X as a level and Y as a duration text, then
 * draws itself centred above the point.
 */
package com.belraren.kegelexercise.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belraren.kegelexercise.R;
import com.belraren.kegelexercise.Statistics;

import java.text.DecimalFormat;

public class MyMarkerView extends MarkerView {

    /**
     * Looked up once in the inflated layout, so layoutResource must contain a view with id
     * tvContent.
     */
    private final TextView tvContent;
    private MPPointF mOffset;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try {
            // Y is truncated to int for the duration text; on NumberFormatException the previous
            // text stays.
            tvContent.setText("Level " + decimalFormat(e.getX()) + " -\n" + Statistics.getDurationText((int) e.getY()));
        } catch (
                NumberFormatException except) {
            except.printStackTrace();
        }

        // Runs after the text is set so the base marker measures and lays out the view with the
        // new content.
        super.refreshContent(e, highlight);
    }

    // Whole numbers are shown without decimals, others with up to two.
    public static String decimalFormat(float number) {
        // For example, 3.0 gives 3, 2.5 gives 2.5 and 2.456 gives 2.46.
        boolean isWholeNumber = number % 1 == 0;
        if (isWholeNumber) {
            return String.valueOf((long) number);
        } else {
            DecimalFormat mFormat = new DecimalFormat("#.##");
            return mFormat.format(number);
        }

    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height centres the marker above the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
