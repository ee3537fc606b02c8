/*
 * MyAxisValueFormatter turns a chart x value into a text label by looking up its integer part in
 * the given map of ChartData. When the map is null or has no entry for that key, it returns "".
 */
package com.belraren.kegelexercise.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.belraren.kegelexercise.model.ChartData;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

/**
 * Turns x positions into the stored labels.
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {
    private DecimalFormat mFormat;
    LinkedHashMap<Integer, ChartData> labels;

    public MyAxisValueFormatter(LinkedHashMap<Integer, ChartData> labels) {
        this.mFormat = new DecimalFormat("####");
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        // The cast drops the fractional part, rounding toward zero: 2.9 looks up key 2, and -0.5
        // looks up key 0.
        if (labels != null && labels.get((int) value) != null) {
            return labels.get((int) value).getLabel();
        }
        return "";
    }
}
