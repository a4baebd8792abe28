package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's Easing (the chart library is not served): only the option
 * FeeChartViewFragment names.
 */
public class Easing {
    public enum EasingOption {
        EaseInOutQuart
    }
}
