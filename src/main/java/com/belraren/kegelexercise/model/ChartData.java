package com.belraren.kegelexercise.model;

/**
 * Holds one chart point. The label is the x-axis text shown by MyAxisValueFormatter.
 */
public class ChartData {
    double meas_value;
    String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getMeas_value() {
        return meas_value;
    }

    public void setMeas_value(double meas_value) {
        this.meas_value = meas_value;
    }

    /**
     * Returns the same field as getMeas_value.
     */
    public double getMeasurementWeight() {
        return meas_value;
    }
}
