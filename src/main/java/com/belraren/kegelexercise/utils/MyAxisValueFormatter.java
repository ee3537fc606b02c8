package com.belraren.kegelexercise.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.belraren.kegelexercise.model.ChartData;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

/**
 * Turns x positions into the stored time labels.
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {
    private DecimalFormat mFormat;
    LinkedHashMap<Integer, ChartData> monthList;

    public MyAxisValueFormatter(LinkedHashMap<Integer, ChartData> monthList) {
        this.mFormat = new DecimalFormat("####");
        this.monthList = monthList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        // The float is truncated to an int key, so 2.9 and 2.0 both read entry 2. A null map or a
        // missing key gives an empty label.
        if (monthList != null && monthList.get((int) value) != null) {
            return monthList.get((int) value).getTimeMille();
        }
        return "";
    }
}
