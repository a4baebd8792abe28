package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served): a plain View that
 * keeps its data and draws each data set as a line over the x labels, with the legend above and
 * the left axis' grid. It has no gestures, description or animation: those calls keep nothing.
 */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn in this stub, unlike MPAndroidChart, which shows a right axis by default, so
     * nothing set on it changes the screen.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
    }

    public void setNoDataTextDescription(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        if (data == null || data.getDataSets().isEmpty() || data.getXVals().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF808080);
            // Only the text given to setNoDataTextDescription is shown here, while MPAndroidChart
            // shows its own no-data text with that description beneath it.
            canvas.drawText(noDataText, textSize, getHeight() / 2f, paint);
            return;
        }
        float left = 3 * textSize, top = 3 * textSize, right = getWidth() - textSize, bottom = getHeight() - 2 * textSize;
        // The y scale always runs from zero to the largest value (never below 1), with no axis
        // values written. MPAndroidChart labels its left axis and leaves space above the top
        // value.
        float max = 1;
        for (ILineDataSet set : data.getDataSets())
            for (Entry entry : ((LineDataSet) set).entries) max = Math.max(max, entry.value);
        int count = data.getXVals().size();
        float step = count > 1 ? (right - left) / (count - 1) : 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFBDBDBD);
        if (axisLeft.enabled) {
            paint.setPathEffect(axisLeft.gridDash == null ? null : new DashPathEffect(axisLeft.gridDash, 0));
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setPathEffect(null);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF616161);
        for (int i = 0; i < count; i++)
            canvas.drawText(data.getXVals().get(i), left + step * i - textSize, getHeight() - textSize / 2, paint);

        float legendX = left;
        for (ILineDataSet item : data.getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            Path line = new Path();
            for (int i = 0; i < set.entries.size(); i++) {
                Entry entry = set.entries.get(i);
                float x = left + step * entry.xIndex, y = bottom - (bottom - top) * entry.value / max;
                if (i == 0) line.moveTo(x, y);
                else line.lineTo(x, y);
            }
            if (set.drawFilled && !set.entries.isEmpty()) {
                Path fill = new Path(line);
                fill.lineTo(left + step * set.entries.get(set.entries.size() - 1).xIndex, bottom);
                fill.lineTo(left + step * set.entries.get(0).xIndex, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                // The fill's alpha is fixed at 0x40 here, whereas MPAndroidChart's default fill
                // alpha is 85.
                paint.setColor((set.fillColor & 0x00FFFFFF) | 0x40000000);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth * getResources().getDisplayMetrics().density);
            paint.setColor(set.color);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.circleColor);
            for (Entry entry : set.entries)
                canvas.drawCircle(left + step * entry.xIndex, bottom - (bottom - top) * entry.value / max, set.circleRadius, paint);

            paint.setColor(set.color);
            canvas.drawLine(legendX, textSize, legendX + textSize, textSize, paint);
            canvas.drawText(set.label == null ? "" : set.label, legendX + 1.5f * textSize, textSize * 1.3f, paint);
            legendX += 2.5f * textSize + paint.measureText(set.label == null ? "" : set.label);
        }
    }
}
