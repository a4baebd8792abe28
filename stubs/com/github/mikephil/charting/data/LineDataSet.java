package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (the chart library is not served): one line's points,
 * label and the style LineChart draws it with; only the setters FeeChartViewFragment calls (those
 * for what this plain drawing leaves out, value texts and circle holes, keep nothing).
 */
public class LineDataSet implements ILineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int color, circleColor, fillColor;
    public float lineWidth = 1f, circleRadius;
    public boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        // The radius is kept as given and drawn in raw pixels, where MPAndroidChart takes it in dp
        // and converts it.
        circleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawCircleHole(boolean hole) {
    }

    public void setCircleHoleRadius(float radius) {
    }
}
