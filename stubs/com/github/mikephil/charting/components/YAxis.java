/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the
 * referral link chart calls; the chart draws plain bars.
 */
package com.github.mikephil.charting.components;

/** The y axis; its maximum is the height of the chart. */
public class YAxis {
    private float axisMaximum = Float.NaN;

    public float getAxisMaximum() { return axisMaximum; }

    public void setAxisMaximum(float axisMaximum) { this.axisMaximum = axisMaximum; }
}
