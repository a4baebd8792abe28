package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (the chart library is not served): whether LineChart draws
 * the axis' grid, and dashed; there are no limit lines or zero line to draw.
 */
public class YAxis {
    public boolean enabled = true;
    public float[] gridDash;

    public void removeAllLimitLines() {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The phase is dropped here, where MPAndroidChart passes it to the DashPathEffect.
        gridDash = new float[]{lineLength, spaceLength};
    }

    public void setDrawZeroLine(boolean draw) {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
