package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served here): the series a bar chart shows. */
public class BarData {
    private final BarDataSet[] dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets[index];
    }
}
