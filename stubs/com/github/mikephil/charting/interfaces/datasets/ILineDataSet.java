package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet (the chart library is not served): the type a
 * LineData holds.
 */
public interface ILineDataSet {
}
