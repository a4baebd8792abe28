package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry in its 2.x form (the chart library is not served): a value
 * at an x index.
 */
public class Entry {
    /**
     * These are public fields in this stub, where MPAndroidChart keeps them private behind getVal
     * and getXIndex.
     */
    public final float value;
    public final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
