package com.belraren.kegelexercise.model;

/**
 * Holds one chart point. The time string is the x-axis label shown by MyAxisValueFormatter.
 */
public class ChartData {
    double meas_value;
    String timeMille;

    public String getTimeMille() {
        return timeMille;
    }

    public void setTimeMille(String timeMille) {
        this.timeMille = timeMille;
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
