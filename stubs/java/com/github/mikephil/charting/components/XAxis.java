package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here): the x axis of a chart. */
public class XAxis extends AxisBase {
}
