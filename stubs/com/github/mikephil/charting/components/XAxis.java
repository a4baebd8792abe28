package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (the chart library is not served): LineChart always draws
 * the x labels at the bottom, which is what FeeChartViewFragment asks.
 */
public class XAxis {
    public enum XAxisPosition {BOTTOM}

    public void setPosition(XAxisPosition position) {
    }
}
