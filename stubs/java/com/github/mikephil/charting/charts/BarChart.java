/*
 * Draws only the bars and their labels, scaled so the tallest entry, or 1 if all are lower,
 * reaches the baseline's height. MPAndroidChart also draws axis lines, grid lines and a legend by
 * default, which this stub leaves out.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart (not served here): a plain chart that keeps the entries
 * it is given and draws them as bars, each labelled by the x axis' formatter; a tap highlights the
 * bar under it and shows the marker above it.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private BarEntry highlighted;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlighted = null;
        for (BarEntry entry : data.getDataSetByIndex(dataSetIndex).getValues()) {
            if (entry.getX() == x) {
                highlighted = entry;
            }
        }
        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted, new Highlight(x, highlighted.getY(), dataSetIndex));
        }
        invalidate();
    }

    /**
     * Only the lift of a finger is handled, picking the bar by its slot across the width.
     * MPAndroidChart also pans and zooms on drag and pinch by default, which this stub never does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && data != null) {
            List<BarEntry> entries = data.getDataSetByIndex(0).getValues();
            if (!entries.isEmpty() && getWidth() > 0) {
                int index = Math.min(entries.size() - 1, (int) (event.getX() * entries.size() / getWidth()));
                highlightValue(entries.get(index).getX(), 0);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        List<BarEntry> entries = data.getDataSetByIndex(0).getValues();
        float max = 1;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        float slot = getWidth() / (float) Math.max(1, entries.size());
        paint.setTextSize(Math.min(24, slot / 1.6f));
        float bottom = getHeight() - paint.getTextSize() - 4;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            paint.setColor(entry == highlighted ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x00, 0x89, 0x7B));
            float top = bottom - bottom * entry.getY() / max;
            canvas.drawRect(i * slot + slot * 0.15f, top, (i + 1) * slot - slot * 0.15f, bottom, paint);
            paint.setColor(Color.DKGRAY);
            String label = xAxis.getValueFormatter() == null ? String.valueOf((int) entry.getX())
                    : xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis);
            canvas.drawText(label, i * slot + slot * 0.15f, getHeight() - 4, paint);
            if (entry == highlighted && marker != null) {
                // The marker is kept inside the chart.
                MPPointF offset = marker.getOffset();
                canvas.save();
                canvas.translate(Math.max(0, Math.min(getWidth() - marker.getWidth(), i * slot + slot / 2 + offset.x)),
                        Math.max(0, top + offset.y));
                marker.draw(canvas);
                canvas.restore();
            }
        }
    }
}
