package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served here): one bar of a bar chart. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
