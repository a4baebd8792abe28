package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (the chart library is not served): LineChart always draws
 * the data sets' labels as coloured lines above the chart, which is what FeeChartViewFragment asks.
 */
public class Legend {
    public enum LegendPosition {ABOVE_CHART_CENTER}

    public enum LegendForm {LINE}

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }
}
