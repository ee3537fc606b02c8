package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart (not served here): the highlighted entry of a chart. */
public class Highlight {
    final float x;
    final float y;
    final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
